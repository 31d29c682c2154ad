/*
 * A checked exception that carries an int code and puts that code in front of the normal message
 * text.
 */
package com.minonia.android.migrate;

public class MigrationException extends Exception{

    private int code;

    public MigrationException(int code){
        this.code = code;
    }

    @Override
    public String getMessage(){
        // A MigrationException built only from a code has a null superclass message, so
        // MigrationException(5) reads "Abnormal situation Code 5/ null".
        return "Abnormal situation Code " + code +'/' + " " + super.getMessage();
    }


    public MigrationException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Inherits the code of a wrapped MigrationException and uses 0 for any other cause.
     */
    public MigrationException(Exception e) {
        super(e);
        if (e instanceof MigrationException) {
            this.code = ((MigrationException)e).getCode();
        } else {
            this.code = 0;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
