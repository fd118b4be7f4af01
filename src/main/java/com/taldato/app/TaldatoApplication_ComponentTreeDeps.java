/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.taldato.app;

public final class TaldatoApplication_ComponentTreeDeps {
}
