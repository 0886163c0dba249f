package com.beldetia.common.annotations;

/**
 * Stand-in for the maker's marker annotation of public API, which no registry serves.
 */
public @interface PublicAPI {
}
