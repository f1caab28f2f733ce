package com.evvorix.mikamanager.profile.allot.data;

/**
 * Item type of KeywordListWrapper's page; no member is read.
 */
public class KeywordInfo {
}
