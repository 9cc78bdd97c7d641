package ms.bd.o.Pgl;

final class pblb {

    /**
     * A handler the module calls by number, with the SDK version, a value, a text and data.
     */
    abstract static class pgla {
        protected abstract Object a(int version, long vc, String text, Object data) throws Throwable;
    }
}
