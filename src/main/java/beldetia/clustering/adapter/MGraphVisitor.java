/*
 * Callbacks from MGraphTraversal in preorder: indices rise from 0, clusters precede their children
 * and structures.
 */
package beldetia.clustering.adapter;

import beldetia.struc.Molecule;

import com.google.common.base.Optional;

public interface MGraphVisitor {

  public void visitEmptyGraph();

  public void visitCluster(int clusterIndex, Molecule framework, Optional<Integer> parentClusterIndex);

  public void visitStructure(int parentClusterIndex, Molecule structure);

}
