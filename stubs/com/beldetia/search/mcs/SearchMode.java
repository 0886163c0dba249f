package com.beldetia.search.mcs;

/**
 * Stand-in for the maker's MCS search modes, which no registry serves; LibraryMCS applies them.
 */
public enum SearchMode {
  /** Each MCS search stops after 1 second; a pair that runs out counts as sharing nothing. */
  FAST,
  /** Each MCS search runs to the end. */
  EXHAUSTIVE
}
