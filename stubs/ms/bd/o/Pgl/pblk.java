// Stand-in for the security module's bridge to its native library (pblk), not the module's code:
// the native library can't be had. Its 16777217 calls fetch strings that the code hides from a
// reader; none is decoded here, and each is answered with an empty string.
package ms.bd.o.Pgl;

final class pblk {
    static Object a(int op, int arg, long value, String text, Object data) {
        return "";
    }
}
