package beldetia.clustering;

import beldetia.struc.Molecule;

import com.beldetia.search.mcs.SearchMode;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.graph.Cycles;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.isomorphism.UniversalIsomorphismTester;
import org.openscience.cdk.isomorphism.matchers.Expr;
import org.openscience.cdk.isomorphism.matchers.QueryAtom;
import org.openscience.cdk.isomorphism.matchers.QueryAtomContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hierarchical clustering by maximum common substructure (MCS): each molecule starts as a tree of
 * its own, and the pair of trees whose frameworks share the largest MCS is joined until the
 * required cluster count is reached or no pair is left.
 */
public final class LibraryMCS {

  /**
   * The default MCS search mode.
   */
  public static final SearchMode DEFAULT_MCS_MODE = SearchMode.FAST;

  /**
   * The time limit of one MCS search in FAST mode, in milliseconds.
   */
  private static final long FAST_TIMEOUT = 1000;

  private int allowedLevelCount = 10;
  private int atomCountUpperBound = 50;
  private int requiredClusterCount = 1;
  private int minimumMCSSize = 9;
  private SearchMode mcsMode = DEFAULT_MCS_MODE;
  private boolean keepRings = true;
  private boolean atomTypeMatch = true;
  private boolean bondTypeMatch = true;
  private boolean chargeMatch = true;
  private boolean radicalMatch = true;
  private boolean isotopeMatch = true;

  private final List<Molecule> molecules = new ArrayList<Molecule>();

  private MGraph resultGraph;

  public void setAllowedLevelCount(final int allowedLevelCount) {
    this.allowedLevelCount = allowedLevelCount;
  }

  public void setAtomCountUpperBound(final int atomCountUpperBound) {
    this.atomCountUpperBound = atomCountUpperBound;
  }

  public void setRequiredClusterCount(final int requiredClusterCount) {
    this.requiredClusterCount = requiredClusterCount;
  }

  public void setMinimumMCSSize(final int minimumMCSSize) {
    this.minimumMCSSize = minimumMCSSize;
  }

  public void setMCSMode(final SearchMode mcsMode) {
    this.mcsMode = mcsMode;
  }

  public void setKeepRings(final boolean keepRings) {
    this.keepRings = keepRings;
  }

  public void setAtomTypeMatch(final boolean atomTypeMatch) {
    this.atomTypeMatch = atomTypeMatch;
  }

  public void setBondTypeMatch(final boolean bondTypeMatch) {
    this.bondTypeMatch = bondTypeMatch;
  }

  public void setChargeMatch(final boolean chargeMatch) {
    this.chargeMatch = chargeMatch;
  }

  public void setRadicalMatch(final boolean radicalMatch) {
    this.radicalMatch = radicalMatch;
  }

  public void setIsotopeMatch(final boolean isotopeMatch) {
    this.isotopeMatch = isotopeMatch;
  }

  /**
   * Keeps the molecule for the next search, in input order.
   */
  public void addMolecule(final Molecule molecule) {
    molecules.add(molecule);
  }

  /**
   * Clusters the added molecules; the result is kept for {@link LibraryMCSRetrieveGraph}.
   *
   * @throws InterruptedException when the calling thread is interrupted
   */
  public void search() throws InterruptedException {
    final List<MBaseNode> trees = new ArrayList<MBaseNode>();
    for (final Molecule molecule : molecules) {
      Cycles.markRingAtomsAndBonds(molecule);
      trees.add(new MBaseNode(molecule));
    }
    // a tree's framework never changes, so each pair is searched once
    final Map<List<MBaseNode>, IAtomContainer> mcsOfPairs = new HashMap<List<MBaseNode>, IAtomContainer>();
    while (trees.size() > requiredClusterCount && joinBestPair(trees, mcsOfPairs)) {
      // each pass joins one pair
    }
    final MBaseNode root = new MBaseNode(null);
    for (final MBaseNode tree : trees) {
      root.addChild(tree);
    }
    resultGraph = new MGraph(root);
  }

  MGraph getResultGraph() {
    return resultGraph;
  }

  /**
   * Joins the pair of trees with the largest MCS, the earlier pair on a tie; the joined tree takes
   * the place of the first. Returns false when no pair may be joined.
   */
  private boolean joinBestPair(final List<MBaseNode> trees, final Map<List<MBaseNode>, IAtomContainer> mcsOfPairs)
      throws InterruptedException {
    int bestFirst = -1;
    int bestSecond = -1;
    IAtomContainer bestMcs = null;
    for (int i = 0; i < trees.size(); i++) {
      for (int j = i + 1; j < trees.size(); j++) {
        final MBaseNode a = trees.get(i);
        final MBaseNode b = trees.get(j);
        if (a.getMoleculeWithProperty().getAtomCount() > atomCountUpperBound
            || b.getMoleculeWithProperty().getAtomCount() > atomCountUpperBound) {
          continue;
        }
        final List<MBaseNode> pair = Arrays.asList(a, b);
        if (!mcsOfPairs.containsKey(pair)) {
          mcsOfPairs.put(pair, mcs(a.getMoleculeWithProperty(), b.getMoleculeWithProperty()));
        }
        final IAtomContainer mcs = mcsOfPairs.get(pair);
        if (mcs == null || mcs.getAtomCount() < minimumMCSSize
            || (bestMcs != null && mcs.getAtomCount() <= bestMcs.getAtomCount())) {
          continue;
        }
        final int levels = isWhole(mcs, a) ? Math.max(levels(a), levels(b) + 1)
            : isWhole(mcs, b) ? Math.max(levels(b), levels(a) + 1)
            : Math.max(levels(a), levels(b)) + 1;
        if (levels <= allowedLevelCount) {
          bestFirst = i;
          bestSecond = j;
          bestMcs = mcs;
        }
      }
    }
    if (bestMcs == null) {
      return false;
    }
    final MBaseNode a = trees.get(bestFirst);
    final MBaseNode b = trees.remove(bestSecond);
    final MBaseNode joined;
    if (isWhole(bestMcs, a)) {
      joined = a;
      joined.addChild(b);
    } else if (isWhole(bestMcs, b)) {
      joined = b;
      joined.addChild(a);
    } else {
      final Molecule framework = new Molecule(bestMcs);
      Cycles.markRingAtomsAndBonds(framework);
      joined = new MBaseNode(framework);
      joined.addChild(a);
      joined.addChild(b);
    }
    trees.set(bestFirst, joined);
    return true;
  }

  /**
   * Whether the node is an inner node whose whole framework is the MCS.
   */
  private static boolean isWhole(final IAtomContainer mcs, final MBaseNode node) {
    final Molecule framework = node.getMoleculeWithProperty();
    return node.hasChildren() && mcs.getAtomCount() == framework.getAtomCount()
        && mcs.getBondCount() == framework.getBondCount();
  }

  /**
   * The number of levels above the leaves; 0 for a leaf.
   */
  private static int levels(final MBaseNode node) {
    int levels = 0;
    for (MBaseNode child = node.getFirstChild(); child != null; child = child.getFollower()) {
      levels = Math.max(levels, levels(child) + 1);
    }
    return levels;
  }

  /**
   * The largest overlap of the two molecules by atom count, taken from the first; null when they
   * share nothing or, in FAST mode, when the search ran out of time.
   */
  private IAtomContainer mcs(final Molecule first, final Molecule second) throws InterruptedException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    final UniversalIsomorphismTester tester = new UniversalIsomorphismTester();
    tester.setTimeout(mcsMode == SearchMode.FAST ? FAST_TIMEOUT : -1);
    final long start = System.currentTimeMillis();
    final List<IAtomContainer> overlaps;
    try {
      overlaps = tester.getOverlaps(first, query(second));
    } catch (final CDKException e) {
      throw new IllegalStateException(e);
    }
    if (mcsMode == SearchMode.FAST && System.currentTimeMillis() - start > FAST_TIMEOUT) {
      return null;
    }
    IAtomContainer largest = null;
    for (final IAtomContainer overlap : overlaps) {
      if (largest == null || overlap.getAtomCount() > largest.getAtomCount()) {
        largest = overlap;
      }
    }
    return largest;
  }

  /**
   * A CDK query of the molecule that matches what the flags select.
   */
  private QueryAtomContainer query(final Molecule molecule) {
    final List<Expr.Type> types = new ArrayList<Expr.Type>();
    if (atomTypeMatch) {
      types.add(Expr.Type.ELEMENT);
    }
    if (bondTypeMatch) {
      types.add(Expr.Type.IS_AROMATIC);
      types.add(Expr.Type.ALIPHATIC_ORDER);
    }
    if (chargeMatch) {
      types.add(Expr.Type.FORMAL_CHARGE);
    }
    if (isotopeMatch) {
      types.add(Expr.Type.ISOTOPE);
    }
    if (keepRings) {
      types.add(Expr.Type.IS_IN_RING);
      types.add(Expr.Type.IS_IN_CHAIN);
    }
    final QueryAtomContainer query = QueryAtomContainer.create(molecule, types.toArray(new Expr.Type[0]));
    // CDK has no expression for radicals, so each query atom compares the unpaired electron counts
    for (int i = 0; radicalMatch && i < query.getAtomCount(); i++) {
      final int radicals = molecule.getConnectedSingleElectronsCount(molecule.getAtom(i));
      query.setAtom(i, new QueryAtom(((QueryAtom) query.getAtom(i)).getExpression()) {
        @Override
        public boolean matches(final IAtom atom) {
          return super.matches(atom) && atom.getContainer().getConnectedSingleElectronsCount(atom) == radicals;
        }
      });
    }
    return query;
  }

}
