/*
 * Empty marker interface; it declares no constants or methods.
 */
package com.belrolia.model;

public interface CONST {
}
