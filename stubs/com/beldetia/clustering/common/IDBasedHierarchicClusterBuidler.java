package com.beldetia.clustering.common;

import java.util.ArrayList;

/**
 * Stand-in for the maker's hierarchy builder, which no registry serves. A cluster exists from the
 * first call that names it.
 */
public final class IDBasedHierarchicClusterBuidler {

  private final HierarchicClustering clustering;

  public IDBasedHierarchicClusterBuidler(final HierarchicClustering.Alignment alignment) {
    clustering = new HierarchicClustering(alignment);
  }

  private void name(final int clusterID) {
    while (clustering.parents.size() <= clusterID) {
      clustering.parents.add(-1);
      clustering.representants.add(-1);
      clustering.structures.add(new ArrayList<Integer>());
    }
  }

  public void addChildCluster(final int childClusterID, final int parentClusterID) {
    name(Math.max(childClusterID, parentClusterID));
    clustering.parents.set(childClusterID, parentClusterID);
  }

  public void addStructureToCluster(final int structureID, final int clusterID) {
    name(clusterID);
    clustering.structures.get(clusterID).add(structureID);
  }

  public void setClusterRepresentant(final int structureID, final int clusterID) {
    name(clusterID);
    clustering.representants.set(clusterID, structureID);
  }

  public boolean isClusterRepresentantSet(final int clusterID) {
    return clusterID < clustering.getClusterCount() && clustering.getClusterRepresentant(clusterID) != -1;
  }

  public boolean hasParent(final int clusterID) {
    return clustering.hasParent(clusterID);
  }

  public int getParentClusterID(final int clusterID) {
    return clustering.getParentClusterID(clusterID);
  }

  public HierarchicClustering build() {
    return clustering;
  }

}
