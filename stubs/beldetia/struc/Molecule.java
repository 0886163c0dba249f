package beldetia.struc;

import org.openscience.cdk.aromaticity.Aromaticity;
import org.openscience.cdk.aromaticity.ElectronDonation;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.graph.Cycles;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.silent.AtomContainer;

/**
 * Stand-in for the maker's molecule class, which no registry serves: a CDK atom container, so its
 * properties and chemistry come from CDK.
 */
public class Molecule extends AtomContainer {

  /**
   * Copies the atoms and bonds of the given container, for example one that CDK's SmilesParser read.
   */
  public Molecule(final IAtomContainer container) {
    super(container);
  }

  public Object getPropertyObject(final String name) {
    return getProperty(name);
  }

  /**
   * Perceives aromaticity with the Daylight model, so Kekulé and aromatic forms of a ring agree.
   */
  public void aromatize() {
    try {
      new Aromaticity(ElectronDonation.daylight(), Cycles.all()).apply(this);
    } catch (final CDKException e) {
      throw new IllegalStateException(e);
    }
  }

}
