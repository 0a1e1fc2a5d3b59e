package com.dravedex.app.bdqqjm.entity;

/**
 * Reply of the signTicket (one-click pickup) request: {"statusCode": 200, "message": "..."}, the
 * header of the parcel service's replies.
 */
public class MesageEntity extends getGroupTicketEntity {
}
