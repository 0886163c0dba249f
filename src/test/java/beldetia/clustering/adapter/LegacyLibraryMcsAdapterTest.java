/*
 * Checks LegacyLibraryMcsAdapter against seven fixed SMILES: parameter chaining and printing, the
 * exact hierarchy built with the default parameters, refusal of bad input, and how each limiting
 * parameter changes the cluster count. The molecules helper is also used by MGraphTraversalTest.
 */
package beldetia.clustering.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import beldetia.struc.Molecule;

import com.beldetia.clustering.common.HierarchicClustering;
import com.beldetia.clustering.framework.FrameworkClusteringResults;
import com.beldetia.search.mcs.SearchMode;

import org.junit.Test;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LegacyLibraryMcsAdapterTest {

  /**
   * Two propyl and two ethyl naphthalenes, two long alkyl chains and carbon dioxide.
   */
  private static final String[] SMILES = {
      "CCCc1ccc2ccccc2c1", "CCCc1ccc2ccccc2c1C", "CCc1ccc2ccccc2c1", "CCc1ccc2ccccc2c1O",
      "CCCCCCCCCCCC", "CCCCCCCCCCCCCC", "O=C=O"};

  static List<Molecule> molecules(final String... smiles) throws CDKException {
    final SmilesParser parser = new SmilesParser(SilentChemObjectBuilder.getInstance());
    final List<Molecule> molecules = new ArrayList<Molecule>();
    for (final String s : smiles) {
      molecules.add(new Molecule(parser.parseSmiles(s)));
    }
    return molecules;
  }

  /**
   * The SMILES are parsed anew on each call, so no run sees molecules that an earlier run has
   * given properties.
   */
  private static HierarchicClustering cluster(final LegacyLibraryMcsParameters parameters) throws CDKException {
    return LegacyLibraryMcsAdapter.cluster(parameters, molecules(SMILES).iterator()).getHierarchicClustering();
  }

  @Test
  public void parametersChainAndPrint() {
    final LegacyLibraryMcsParameters parameters = LegacyLibraryMcsAdapter.defaultParameters();
    // assertSame shows that each setter returns the same object, which the chained calls in
    // parametersLimitTheJoins rely on.
    assertSame(parameters, parameters.setMinimumMCSSize(5).setMCSMode(SearchMode.EXHAUSTIVE).setKeepRings(false));
    assertEquals(5, parameters.getMinimumMCSSize());
    assertEquals(SearchMode.EXHAUSTIVE, parameters.getMCSMode());
    assertEquals(50, parameters.getAtomCountUpperBound());
    assertTrue(parameters.toString().contains("MCS mode: EXHAUSTIVE, Minimum MCS size: 5, Keep rings: false"));
  }

  @Test
  public void clustersFamiliesIntoAHierarchy() throws CDKException {
    final List<Molecule> molecules = molecules(SMILES);
    final FrameworkClusteringResults results =
        LegacyLibraryMcsAdapter.cluster(LegacyLibraryMcsAdapter.defaultParameters(), molecules.iterator());
    final HierarchicClustering clustering = results.getHierarchicClustering();
    // The propyl pair shares 13 atoms and is joined first. That tree then meets ethyl naphthalene
    // 2 at 12 atoms under a new 12-atom node. Molecule 3's MCS with that node is the node's whole
    // framework, so 3 is added to it. The chains join at 12 atoms, and carbon dioxide shares fewer
    // than the minimum of 9 with any molecule.
    assertEquals(4, clustering.getClusterCount());
    // the ethyl naphthalene framework holds the propyl naphthalenes' cluster and both ethyl ones
    assertFalse(clustering.hasParent(0));
    assertEquals(Arrays.asList(2, 3), clustering.getStructureIDs(0));
    assertEquals(0, clustering.getParentClusterID(1));
    assertEquals(Arrays.asList(0, 1), clustering.getStructureIDs(1));
    assertFalse(clustering.hasParent(2));
    assertEquals(Arrays.asList(4, 5), clustering.getStructureIDs(2));
    assertFalse(clustering.hasParent(3));
    assertEquals(Arrays.asList(6), clustering.getStructureIDs(3));
    // Cluster 0's representant is structure 0, which lies in child cluster 1. A lone molecule's
    // framework is the molecule itself, which gives 3 atoms for carbon dioxide.
    final int[] representants = {0, 0, 4, 6};
    final int[] frameworkAtoms = {12, 13, 12, 3};
    for (int i = 0; i < 4; i++) {
      assertEquals(representants[i], clustering.getClusterRepresentant(i));
      assertEquals(frameworkAtoms[i], results.getFramework(i).getAtomCount());
    }
    for (int i = 0; i < molecules.size(); i++) {
      // The adapter stores each input molecule's position, as a string, in this property.
      assertEquals(Integer.toString(i), molecules.get(i).getProperty("libmcs-adapter-structure-index"));
    }
  }

  @Test
  public void refusesEmptyInputAndRepeatedMolecule() throws CDKException {
    assertThrows(IllegalArgumentException.class, () -> LegacyLibraryMcsAdapter.cluster(
        LegacyLibraryMcsAdapter.defaultParameters(), Collections.<Molecule>emptyIterator()));
    final Molecule molecule = molecules("CCO").get(0);
    assertThrows(IllegalArgumentException.class, () -> LegacyLibraryMcsAdapter.cluster(
        LegacyLibraryMcsAdapter.defaultParameters(), Arrays.asList(molecule, molecule).iterator()));
  }

  @Test
  public void parametersLimitTheJoins() throws CDKException {
    // no MCS reaches 20 atoms: every molecule is a top-level cluster of its own
    assertEquals(7, cluster(LegacyLibraryMcsAdapter.defaultParameters().setMinimumMCSSize(20)).getClusterCount());
    // one level: the two naphthalene pairs stay apart
    final HierarchicClustering oneLevel = cluster(LegacyLibraryMcsAdapter.defaultParameters().setAllowedLevelCount(1));
    // Putting 2 under the propyl tree would need two levels, so 2 and 3 pair up instead. Joining
    // the two naphthalene trees later would also need two levels.
    assertEquals(4, oneLevel.getClusterCount());
    assertEquals(Arrays.asList(2, 3), oneLevel.getStructureIDs(1));
    assertFalse(oneLevel.hasParent(1));
    // four trees are left before the alkyl chains are joined
    assertEquals(5, cluster(LegacyLibraryMcsAdapter.defaultParameters().setRequiredClusterCount(4)).getClusterCount());
    // the two 14-atom molecules exceed an upper bound of 13 atoms and stay alone
    assertEquals(5, cluster(LegacyLibraryMcsAdapter.defaultParameters().setAtomCountUpperBound(13)).getClusterCount());
  }

}
