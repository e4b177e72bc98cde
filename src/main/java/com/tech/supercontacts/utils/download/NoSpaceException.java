/*
 * A plain IOException subtype with the four usual constructors. Unlike DownloadException it
 * carries no code, so callers tell it apart by type.
 */
package com.tech.supercontacts.utils.download;

import java.io.IOException;

public class NoSpaceException extends IOException {

    public NoSpaceException() {
        super();
    }

    public NoSpaceException(String message) {
        super(message);
    }

    public NoSpaceException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoSpaceException(Throwable cause) {
        super(cause);
    }
}
