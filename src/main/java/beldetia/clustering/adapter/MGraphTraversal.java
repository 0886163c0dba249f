/*
 * Walks an MGraph depth-first from its root and reports it to an MGraphVisitor as flat, numbered
 * clusters plus the structures in them. Cluster indices are handed out in preorder starting at 0
 * and threaded back through return values, so they stay contiguous across siblings. A node with a
 * single child is not reported as a cluster: its child is attached to the node's own parent.
 */
package beldetia.clustering.adapter;

import beldetia.clustering.MBaseNode;
import beldetia.clustering.MGraph;
import beldetia.struc.Molecule;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

public final class MGraphTraversal {

  private MGraphTraversal() {}

  public static void traverse(final MGraph g, final MGraphVisitor v) {
    final MBaseNode root = g.getRootNode();
    // A root without children means nothing was clustered; the visitor decides how to react.
    if (!root.hasChildren()) {
      v.visitEmptyGraph();
      return;
    }
    final List<MBaseNode> rootsToTraverse = getChildren(root).get();
    int nextIndex = 0;
    for (final MBaseNode mBaseNode : rootsToTraverse) {
      // Top-level nodes get -1 as parent, meaning they become root clusters.
      nextIndex = visitCluster(mBaseNode, nextIndex, v, -1);
    }
  }

  public static Optional<List<MBaseNode>> getChildren(final MBaseNode node) {
    if (!node.hasChildren()) {
      return Optional.absent();
    }
    final List<MBaseNode> ret = new ArrayList<MBaseNode>();
    MBaseNode i = node.getFirstChild();
    while (true) {
      ret.add(i);
      // Stops at the declared last child or at a missing follower, whichever comes first; the
      // returned list is never empty.
      if (i == node.getLastChild() || (i = i.getFollower()) == null) {
        return Optional.of(ret);
      }
    }
  }

  private static int visitCluster(final MBaseNode cluster, int nextAvailableClusterIndex, final MGraphVisitor visitor, final int parentClusterIndexOrMinusOne) {
    final Molecule mol = cluster.getMoleculeWithProperty();
    final Optional<List<MBaseNode>> children = getChildren(cluster);
    if (children.isPresent()) {
      final int parentClusterForDescent;
      // Example: A has children B and C, both leaves, under the root: A gets index 0, then B and C
      // become structures of cluster 0.
      if (children.get().size() == 1) {
        parentClusterForDescent = parentClusterIndexOrMinusOne;
      } else {
        parentClusterForDescent = nextAvailableClusterIndex++;
        visitor.visitCluster(
            parentClusterForDescent,
            mol,
            parentClusterIndexOrMinusOne == -1 ? Optional.<Integer>absent() : Optional.of(parentClusterIndexOrMinusOne));
      }
      for (final MBaseNode mBaseNode : children.get()) {
        nextAvailableClusterIndex = visitCluster(mBaseNode, nextAvailableClusterIndex, visitor, parentClusterForDescent);
      }
    } else {
      final int structureParentCluster;
      // A top-level leaf gets a cluster of its own, so every structure lies in some cluster.
      if (parentClusterIndexOrMinusOne == -1) {
        structureParentCluster = nextAvailableClusterIndex++;
        visitor.visitCluster(structureParentCluster, mol, Optional.<Integer>absent());
      } else {
        structureParentCluster = parentClusterIndexOrMinusOne;
      }
      visitor.visitStructure(structureParentCluster, mol);
    }
    return nextAvailableClusterIndex;
  }

}
