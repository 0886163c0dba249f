package beldetia.clustering.adapter;

import com.beldetia.common.annotations.PublicAPI;
import com.beldetia.search.mcs.SearchMode;
import com.google.common.annotations.Beta;

/**
 * Setters return a parameters object so calls can be chained; the default implementation returns
 * itself. cluster() copies every value into LibraryMCS when it starts, so changes made during a
 * run have no effect on it.
 */
@PublicAPI
@Beta
public interface LegacyLibraryMcsParameters {

  /**
   * Set the maximal number of hierarchy levels allowed to be added for one tree.
   */
  LegacyLibraryMcsParameters setAllowedLevelCount(int allowedLevelCount);

  /**
   * Retrieves the maximal level count (see {@link #setAllowedLevelCount(int)}).
   */
  int getAllowedLevelCount();

  /**
   * Set the upper bound of the atom count.
   */
  LegacyLibraryMcsParameters setAtomCountUpperBound(int atomCountUpperBound);

  /**
   * Retrieves the upper bound of the atom count (see {@link #setAtomCountUpperBound(int)}).
   */
  int getAtomCountUpperBound();

  /**
   * Sets the search mode for MCS
   * @param mode the mode
   */
  LegacyLibraryMcsParameters setMCSMode(SearchMode mode);

  /**
   * Retrieves the MCS search mode
   * @return the mode
   */
  SearchMode getMCSMode();

  /**
   * Set the lower bound for the MCS size - any MCS with less atoms won't be taken into account
   * @param mcsSize the minimum MCS size
   */
  LegacyLibraryMcsParameters setMinimumMCSSize(int mcsSize);

  /**
   * Retrieves the minimum MCS size
   * @return the size
   */
  int getMinimumMCSSize();

  /**
   * A flag for setting whether the ring bonds are to be kept intact
   */
  LegacyLibraryMcsParameters setKeepRings(boolean keepRings);

  /**
   * Retrieves the flag for intactness of the rings
   * @return whether the ring is to be kept
   */
  boolean getKeepRings();

  /**
   * Turns on/off the atom type matching during the search.
   */
  LegacyLibraryMcsParameters setAtomTypeMatch(boolean b);

  /**
   * Retrieves whether the atom type matching is on.
   */
  boolean getAtomTypeMatch();

  /**
   * Turns on/off the bond order matching
   */
  LegacyLibraryMcsParameters setBondTypeMatch(boolean b);
  /**
   * Retrieves whether the bond order matching is on
   */
  boolean getBondTypeMatch();

  /**
   * Turns on/off charge matching
   */
  LegacyLibraryMcsParameters setChargeMatch(boolean b);

  /**
   * Retrieves whether charge matching is on
   */
  boolean getChargeMatch();

  /**
   * Turns on/off the radical matching
   */
  LegacyLibraryMcsParameters setRadicalMatch(boolean b);

  /**
   * Retrieves whether the radical matching is on
   */
  boolean getRadicalMatch();

  /**
   * Turns on/off the isotope matching
   */
  LegacyLibraryMcsParameters setIsotopeMatch(boolean b);

  /**
   * Retrieves whether the isotope matching is on
   */
  boolean getIsotopeMatch();

  /**
   * Passed unchanged to LibraryMCS.setRequiredClusterCount; the default is 1.
   */
  LegacyLibraryMcsParameters setRequiredClusterCount(int requiredClusterCount);

  /**
   * Retrieves the value set by setRequiredClusterCount(int).
   */
  int getRequiredClusterCount();

}
