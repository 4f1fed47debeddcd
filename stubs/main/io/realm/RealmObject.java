/*
 * Stand-in for Realm's RealmObject (Realm's Android native library cannot load on the JVM):
 * objects of its subclasses are what the Realm stand-in keeps.
 */
package io.realm;

import java.io.Serializable;

/**
 * Serializable only here, unlike Realm's, so the stub's file can hold it.
 */
public abstract class RealmObject implements Serializable {
}
