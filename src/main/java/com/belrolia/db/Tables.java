/*
 * Declares the public class Tables with an empty body.
 */
package com.belrolia.db;

public class Tables {
}
