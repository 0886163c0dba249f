/*
 * Runs LibraryMCS directly on three molecules, takes its graph through LibraryMCSRetrieveGraph and
 * records the order of MGraphTraversal's visitor calls. A second test checks that search stops on
 * an interrupted thread.
 */
package beldetia.clustering.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import beldetia.clustering.LibraryMCS;
import beldetia.clustering.LibraryMCSRetrieveGraph;
import beldetia.clustering.MGraph;
import beldetia.struc.Molecule;

import com.google.common.base.Optional;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MGraphTraversalTest {

  @Test
  public void traversesTheSearchResult() throws Exception {
    final List<Molecule> molecules = LegacyLibraryMcsAdapterTest.molecules(
        "CCc1ccc2ccccc2c1", "O=C=O", "CCc1ccc2ccccc2c1C");
    final LibraryMCS clustering = new LibraryMCS();
    for (final Molecule molecule : molecules) {
      clustering.addMolecule(molecule);
    }
    clustering.search();
    final MGraph graph = LibraryMCSRetrieveGraph.retrieveMGraph(clustering);
    assertEquals(2, MGraphTraversal.getChildren(graph.getRootNode()).get().size());
    final List<String> calls = new ArrayList<String>();
    MGraphTraversal.traverse(graph, new MGraphVisitor() {

      @Override
      public void visitEmptyGraph() {
        calls.add("empty");
      }

      @Override
      public void visitCluster(final int clusterIndex, final Molecule framework, final Optional<Integer> parentClusterIndex) {
        calls.add("cluster " + clusterIndex + " of " + framework.getAtomCount() + " atoms, parent " + parentClusterIndex);
      }

      @Override
      public void visitStructure(final int parentClusterIndex, final Molecule structure) {
        calls.add("structure " + molecules.indexOf(structure) + " in " + parentClusterIndex);
      }
    });
    // Each cluster is visited before its structures, and the lone carbon dioxide also comes out as
    // a cluster with a 3-atom framework.
    assertEquals("[cluster 0 of 12 atoms, parent Optional.absent(), structure 0 in 0, structure 2 in 0,"
        + " cluster 1 of 3 atoms, parent Optional.absent(), structure 1 in 1]", calls.toString());
  }

  @Test
  public void searchStopsWhenInterrupted() throws Exception {
    final LibraryMCS clustering = new LibraryMCS();
    for (final Molecule molecule : LegacyLibraryMcsAdapterTest.molecules("CCO", "CCN")) {
      clustering.addMolecule(molecule);
    }
    // search throws when the first pair's MCS search starts. Thread.interrupted clears the flag
    // there, so the thread is not left interrupted after the test.
    Thread.currentThread().interrupt();
    assertThrows(InterruptedException.class, clustering::search);
  }

}
