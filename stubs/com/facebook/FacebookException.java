// Stand-in for the Facebook SDK's FacebookException, not Facebook's code.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
