/*
 * Declares an empty final class that has no fields, constructors or methods of its own.
 */
package com.google.common.util.concurrent;

public final class c_2 {
}
