/*
 * Holds the clustering settings that LegacyLibraryMcsAdapter.cluster reads through the getters and
 * copies onto a new LibraryMCS before any molecule is added. Every field starts at a default, so a
 * caller of defaultParameters() changes only what it needs. Setters store the value as given,
 * without checks, and return this so calls chain, e.g.
 * defaultParameters().setMinimumMCSSize(6).setKeepRings(false). Getters are read once, when
 * cluster() starts.
 */
package beldetia.clustering.adapter;

import beldetia.clustering.LibraryMCS;

import com.beldetia.search.mcs.SearchMode;

import java.io.Serializable;

final class LegacyLibraryMcsParametersImpl implements LegacyLibraryMcsParameters, Serializable {

  /**
   * Defaults work out to at most 50 atoms, 1 required cluster, 10 allowed levels and a minimum MCS
   * size of 9 atoms, with every match flag and keepRings on.
   */
  private int atomCountUpperBound = 50;

  private int requiredClusterCount = 1;

  private int allowedLevelCount = 10;

  /**
   * Starts from the mode LibraryMCS uses by default, so leaving it unset gives the same search as
   * a plain LibraryMCS; a null passed to the setter is stored as is.
   */
  private SearchMode MCSmode = LibraryMCS.DEFAULT_MCS_MODE;

  private int minMCSSize = 9;

  private boolean keepRings = true;

  /**
   * The five match flags all start true, so atoms and bonds must agree in type, charge, radical
   * and isotope unless a caller relaxes them.
   */
  private boolean atomTypeMatch = true;
  private boolean bondTypeMatch = true;
  private boolean chargeMatch = true;
  private boolean radicalMatch = true;
  private boolean isotopeMatch = true;

  @Override
  public LegacyLibraryMcsParameters setAllowedLevelCount(final int allowedLevelCount) {
    // Storing and returning this lets each setter call be followed by another on the same object.
    this.allowedLevelCount = allowedLevelCount;
    return this;
  }

  @Override
  public int getAllowedLevelCount() {
    return allowedLevelCount;
  }

  @Override
  public LegacyLibraryMcsParameters setAtomCountUpperBound(final int atomCountUpperBound) {
    this.atomCountUpperBound = atomCountUpperBound;
    return this;
  }

  @Override
  public int getAtomCountUpperBound() {
    return atomCountUpperBound;
  }

  @Override
  public LegacyLibraryMcsParameters setMCSMode(final SearchMode mode) {
    this.MCSmode = mode;
    return this;
  }

  @Override
  public SearchMode getMCSMode() {
    return MCSmode;
  }

  @Override
  public LegacyLibraryMcsParameters setMinimumMCSSize(final int mcsSize) {
    this.minMCSSize = mcsSize;
    return this;
  }

  @Override
  public int getMinimumMCSSize() {
    return minMCSSize;
  }

  @Override
  public LegacyLibraryMcsParameters setKeepRings(final boolean keepRings) {
    this.keepRings = keepRings;
    return this;
  }

  @Override
  public boolean getKeepRings() {
    return keepRings;
  }

  @Override
  public LegacyLibraryMcsParameters setAtomTypeMatch(final boolean b) {
    this.atomTypeMatch = b;
    return this;
  }

  @Override
  public boolean getAtomTypeMatch() {
    return atomTypeMatch;
  }

  @Override
  public LegacyLibraryMcsParameters setBondTypeMatch(final boolean b) {
    this.bondTypeMatch = b;
    return this;
  }

  @Override
  public boolean getBondTypeMatch() {
    return bondTypeMatch;
  }

  @Override
  public LegacyLibraryMcsParameters setChargeMatch(final boolean b) {
    this.chargeMatch = b;
    return this;
  }

  @Override
  public boolean getChargeMatch() {
    return chargeMatch;
  }

  @Override
  public LegacyLibraryMcsParameters setRadicalMatch(final boolean b) {
    this.radicalMatch = b;
    return this;
  }

  @Override
  public boolean getRadicalMatch() {
    return radicalMatch;
  }

  @Override
  public LegacyLibraryMcsParameters setIsotopeMatch(final boolean b) {
    this.isotopeMatch = b;
    return this;
  }

  @Override
  public boolean getIsotopeMatch() {
    return isotopeMatch;
  }

  @Override
  public LegacyLibraryMcsParameters setRequiredClusterCount(final int requiredClusterCount) {
    this.requiredClusterCount = requiredClusterCount;
    return this;
  }

  @Override
  public int getRequiredClusterCount() {
    return requiredClusterCount;
  }

  /**
   * The order here differs from the field order; the MCS mode prints through the SearchMode
   * toString.
   */
  @Override
  public String toString() {
    // Lists every field for readable output.
    return
    "Allowed level count: " + allowedLevelCount +
    ", Required cluster count: " + requiredClusterCount +
    ", Atom count upper bound: " + atomCountUpperBound +
    ", MCS mode: " + MCSmode +
    ", Minimum MCS size: " + minMCSSize +
    ", Keep rings: " + keepRings +
    ", Match atom type: " + atomTypeMatch +
    ", Match bond type: " + bondTypeMatch +
    ", Match charge: " + chargeMatch +
    ", Match radical: " + radicalMatch +
    ", Match isotope: " + isotopeMatch;
  }
}
