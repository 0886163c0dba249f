package com.beldetia.clustering.framework;

import beldetia.struc.Molecule;

import com.beldetia.clustering.common.HierarchicClustering;

import java.util.List;

/**
 * Stand-in for the maker's result implementation, which no registry serves: cluster i's framework
 * is the list's i-th molecule.
 */
public final class FrameworkClusteringResultsMolImpl implements FrameworkClusteringResults {

  private final HierarchicClustering clustering;

  private final List<Molecule> frameworks;

  public FrameworkClusteringResultsMolImpl(final HierarchicClustering clustering, final List<Molecule> frameworks) {
    this.clustering = clustering;
    this.frameworks = frameworks;
  }

  @Override
  public HierarchicClustering getHierarchicClustering() {
    return clustering;
  }

  @Override
  public Molecule getFramework(final int clusterID) {
    return frameworks.get(clusterID);
  }

}
