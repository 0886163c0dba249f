package beldetia.clustering;

/**
 * This class includes method for accessing internals of {@link beldetia.clustering.LibraryMCS} class.
 * This class is added to low-level API.
 */
public final class LibraryMCSRetrieveGraph {

  /**
   * Private constructor, so only the static accessor is used.
   */
  private LibraryMCSRetrieveGraph() {
  }

  /**
   * Returns the MGraph object of the given Library MCS instance after the structure
   * clustering was completed (the structures were fed in and the {@code search()} was
   * run).
   *
   * @param clustering a Library MCS instance (clustering) to retrieve the clustering hierarchy
   * @return the MGraph object representing the clustering hierarchy
   */
  public static MGraph retrieveMGraph(LibraryMCS clustering) {
    // Call only after search() has finished, as the adapter does; the returned graph is what the
    // adapter traverses.
    return clustering.getResultGraph();
  }

}
