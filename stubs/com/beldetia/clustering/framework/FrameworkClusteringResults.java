package com.beldetia.clustering.framework;

import beldetia.struc.Molecule;

import com.beldetia.clustering.common.HierarchicClustering;

/**
 * Stand-in for the maker's clustering result, which no registry serves: a hierarchy and a framework
 * molecule per cluster.
 */
public interface FrameworkClusteringResults {

  HierarchicClustering getHierarchicClustering();

  Molecule getFramework(int clusterID);

}
