package com.dravedex.app.bdqqjm.entity;

/**
 * Reply of the signTicket (one-click pickup) request: {"statusCode": 200, "message": "..."}.
 */
public class MesageEntity {

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
