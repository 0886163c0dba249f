package beldetia.clustering.adapter;

import beldetia.clustering.LibraryMCS;
import beldetia.clustering.LibraryMCSRetrieveGraph;
import beldetia.struc.Molecule;

import com.beldetia.clustering.common.HierarchicClustering;
import com.beldetia.clustering.common.IDBasedHierarchicClusterBuidler;
import com.beldetia.clustering.framework.FrameworkClusteringResults;
import com.beldetia.clustering.framework.FrameworkClusteringResultsMolImpl;
import com.beldetia.common.annotations.PublicAPI;
import com.google.common.annotations.Beta;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Allows to switch from the legacy LibraryMCS to the new clustering framework
 * </p>
 * <p>
 * All <b>molecules must fit into memory</b>, otherwise an {@code OutOfMemoryError} may occur<br>
 * Why? In order to perform clustering the molecules are stored while search() is running
 * </p>
 */
@PublicAPI
@Beta
public final class LegacyLibraryMcsAdapter {

  private LegacyLibraryMcsAdapter() {}

  /**
   * Each input molecule is tagged with its input position under this property, so clustered
   * structures can be mapped back to input indices.
   */
  private static final String INDEXPROPNAME = "libmcs-adapter-structure-index";


  /**
   * The default parameter values for clustering
   */
  public static LegacyLibraryMcsParameters defaultParameters() {
    return new LegacyLibraryMcsParametersImpl();
  }

  /**
   * Clusters the molecules from the iterator and returns the clustering
   * @param iter the iterator over molecules, this will be traversed to the end
   * @param parameters the parameters for the clustering, @see {@link #defaultParameters()}
   * @return the clustering and the cluster representants
   */
  public static FrameworkClusteringResults cluster(final LegacyLibraryMcsParameters parameters, final Iterator<Molecule> iter) {

    final LibraryMCS clustor = new LibraryMCS();

    { // parameters specified by the user
      clustor.setAllowedLevelCount(parameters.getAllowedLevelCount());
      clustor.setAtomCountUpperBound(parameters.getAtomCountUpperBound());
      clustor.setAtomTypeMatch(parameters.getAtomTypeMatch());
      clustor.setBondTypeMatch(parameters.getBondTypeMatch());
      clustor.setChargeMatch(parameters.getChargeMatch());
      clustor.setIsotopeMatch(parameters.getIsotopeMatch());
      clustor.setKeepRings(parameters.getKeepRings());
      clustor.setMCSMode(parameters.getMCSMode());
      clustor.setMinimumMCSSize(parameters.getMinimumMCSSize());
      clustor.setRadicalMatch(parameters.getRadicalMatch());
      clustor.setRequiredClusterCount(parameters.getRequiredClusterCount());
    }

    // The i-th molecule from the iterator gets index i as a string; for example, the third
    // molecule gets "2".
    int nextIndex = 0;
    while (iter.hasNext()) {
      final Molecule nextMolecule = iter.next();
      // Rejects molecules that already carry the tag, including the same object returned twice by
      // the iterator, so no two structures can share an index.
      if (nextMolecule.getPropertyObject(INDEXPROPNAME) != null) {
        throw new IllegalArgumentException("Property " + INDEXPROPNAME +
        " is already present: " + nextMolecule.getPropertyObject(INDEXPROPNAME));
      }
      // The caller's molecules are changed in place: they are aromatized and tagged, and they keep
      // the property after clustering.
      nextMolecule.aromatize();
      nextMolecule.setProperty(INDEXPROPNAME, Integer.toString(nextIndex));
      ++nextIndex;
      clustor.addMolecule(nextMolecule);
    }

    try {
      clustor.search();
    } catch (final InterruptedException e) {
      throw new IllegalStateException(e);
    }

    final List<Molecule> frameworks = new ArrayList<Molecule>();
    final IDBasedHierarchicClusterBuidler hierarchy = new IDBasedHierarchicClusterBuidler(HierarchicClustering.Alignment.LEAF_ALIGNED);

    MGraphTraversal.traverse(
        LibraryMCSRetrieveGraph.retrieveMGraph(clustor),
        new MGraphVisitor() {

          @Override
          public void visitEmptyGraph() {
            // An iterator with no molecules yields an empty graph and ends here.
            throw new IllegalArgumentException("No structure clustered");
          }

          @Override
          public void visitCluster(final int clusterIndex, final Molecule framework, final Optional<Integer> parentClusterIndex) {
            // The traversal hands out cluster indices 0, 1, 2… in visiting order, so
            // frameworks.get(i) must be the framework of cluster i.
            if (clusterIndex != frameworks.size()) {
              throw new IllegalStateException();
            }
            frameworks.add(framework);
            // Top-level clusters have no parent in the hierarchy.
            if (parentClusterIndex.isPresent()) {
            hierarchy.addChildCluster(clusterIndex, parentClusterIndex.get());
            }
          }

          @Override
          public void visitStructure(final int parentClusterIndex, final Molecule structure) {
            final String indexProp = structure.getProperty(INDEXPROPNAME);
            // Every clustered structure must carry the index written during input.
            if (indexProp == null || indexProp.isEmpty()) {
              throw new IllegalStateException();
            }
            final int index = Integer.valueOf(indexProp);
            hierarchy.addStructureToCluster(index, parentClusterIndex);
            // the structure becomes representant of its cluster and of every ancestor still lacking one
            for (int ci = parentClusterIndex; !hierarchy.isClusterRepresentantSet(ci); ci = hierarchy.getParentClusterID(ci)) {
              hierarchy.setClusterRepresentant(index, ci);
              // Climbing stops at a top-level cluster. For example, if the first structure lies
              // under cluster 3, and 3 is a child of 1, which is a child of 0, it becomes the
              // representant of 3, 1 and 0.
              if (!hierarchy.hasParent(ci)) {
                break;
              }
            }
          }
    });

    // Cluster i of the hierarchy pairs with frameworks.get(i).
    return new FrameworkClusteringResultsMolImpl(hierarchy.build(), frameworks);
  }

}
