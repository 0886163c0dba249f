package com.beldetia.clustering.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's cluster hierarchy, which no registry serves. Clusters are numbered
 * 0..n-1; -1 stands for no parent and no representant.
 */
public final class HierarchicClustering {

  public enum Alignment {
    LEAF_ALIGNED
  }

  private final Alignment alignment;

  final List<Integer> parents = new ArrayList<Integer>();

  final List<Integer> representants = new ArrayList<Integer>();

  final List<List<Integer>> structures = new ArrayList<List<Integer>>();

  HierarchicClustering(final Alignment alignment) {
    this.alignment = alignment;
  }

  public int getClusterCount() {
    return parents.size();
  }

  public boolean hasParent(final int clusterID) {
    return parents.get(clusterID) != -1;
  }

  public int getParentClusterID(final int clusterID) {
    return parents.get(clusterID);
  }

  public int getClusterRepresentant(final int clusterID) {
    return representants.get(clusterID);
  }

  /**
   * The structures placed directly in the cluster, in the order they were added.
   */
  public List<Integer> getStructureIDs(final int clusterID) {
    return structures.get(clusterID);
  }

  public Alignment getAlignment() {
    return alignment;
  }

}
