package beldetia.clustering;

/**
 * The result of a LibraryMCS search: a root with no molecule whose children are the top-level trees.
 */
public final class MGraph {

  private final MBaseNode root;

  MGraph(final MBaseNode root) {
    this.root = root;
  }

  public MBaseNode getRootNode() {
    return root;
  }

}
