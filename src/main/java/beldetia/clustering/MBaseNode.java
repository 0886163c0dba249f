package beldetia.clustering;

import beldetia.struc.Molecule;

/**
 * A node of the clustering tree: a leaf holds an input molecule, an inner node the framework (the
 * maximum common substructure) of the molecules below it. Children form a sibling chain.
 */
public final class MBaseNode {

  private final Molecule molecule;

  private MBaseNode firstChild;

  private MBaseNode lastChild;

  private MBaseNode follower;

  MBaseNode(final Molecule molecule) {
    this.molecule = molecule;
  }

  /**
   * Appends a child at the end of the sibling chain.
   */
  void addChild(final MBaseNode child) {
    if (firstChild == null) {
      firstChild = child;
    } else {
      lastChild.follower = child;
    }
    lastChild = child;
  }

  /**
   * The input molecule of a leaf, with its properties, or the framework of an inner node; null for
   * the root.
   */
  public Molecule getMoleculeWithProperty() {
    return molecule;
  }

  public boolean hasChildren() {
    return firstChild != null;
  }

  public MBaseNode getFirstChild() {
    return firstChild;
  }

  public MBaseNode getLastChild() {
    return lastChild;
  }

  /**
   * The next sibling, null after the last.
   */
  public MBaseNode getFollower() {
    return follower;
  }

}
