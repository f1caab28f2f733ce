package com.newland.mtype;

/** Stands in for the Newland ME device API's connection-closed event. */
public class ConnectionCloseEvent {
}
