/*
 * Parses every command-line argument as a SMILES string into a Molecule, prints the default
 * LegacyLibraryMcsAdapter parameters, clusters the molecules with them and prints one line per
 * cluster. Structure IDs in the output are argument positions, because the molecules reach the
 * adapter in argument order. A CDKException or IllegalArgumentException ends the run with its
 * message on standard error and exit status 1.
 */
import beldetia.clustering.adapter.LegacyLibraryMcsAdapter;
import beldetia.clustering.adapter.LegacyLibraryMcsParameters;
import beldetia.struc.Molecule;

import com.beldetia.clustering.common.HierarchicClustering;
import com.beldetia.clustering.framework.FrameworkClusteringResults;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;
import org.openscience.cdk.smiles.SmilesParser;
import org.openscience.cdk.silent.SilentChemObjectBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Clusters the SMILES given as arguments with the default parameters and prints each cluster.
 */
public final class ClusterExample {

  public static void main(final String[] args) {
    try {
      final SmilesParser parser = new SmilesParser(SilentChemObjectBuilder.getInstance());
      final List<Molecule> molecules = new ArrayList<Molecule>();
      for (final String smiles : args) {
        molecules.add(new Molecule(parser.parseSmiles(smiles)));
      }
      final LegacyLibraryMcsParameters parameters = LegacyLibraryMcsAdapter.defaultParameters();
      // The parameters are printed before clustering, so they still appear when the adapter then
      // refuses an empty argument list.
      System.out.println(parameters);
      final FrameworkClusteringResults results = LegacyLibraryMcsAdapter.cluster(parameters, molecules.iterator());
      final HierarchicClustering clustering = results.getHierarchicClustering();
      // Frameworks are written with lowercase aromatic symbols rather than in a Kekulé form.
      final SmilesGenerator generator = new SmilesGenerator(SmiFlavor.UseAromaticSymbols);
      for (int i = 0; i < clustering.getClusterCount(); i++) {
        // Top-level clusters have no parent and print "none". The representant is a structure ID
        // and can lie in a child cluster rather than among the cluster's own structures.
        System.out.println("Cluster " + i
            + ", parent: " + (clustering.hasParent(i) ? String.valueOf(clustering.getParentClusterID(i)) : "none")
            + ", framework: " + generator.create(results.getFramework(i))
            + ", representant: " + clustering.getClusterRepresentant(i)
            + ", structures: " + clustering.getStructureIDs(i));
      }
    } catch (final CDKException | IllegalArgumentException e) {
      // a SMILES that does not parse, or no SMILES at all
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }

}
