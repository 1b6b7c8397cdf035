/*
 * Exercises the chromosome classes through their variation operators, settings and copies. Each
 * test builds small chromosomes with rates of 1.0 or 0.0 so that outcomes are either certain or
 * bounded, then asserts on string forms, base lists and lengths. Static helpers fill bit
 * chromosomes from strings, build mixed real chromosomes, and check value ranges, permutations and
 * position-wise exchanges. No state is shared between tests; each creates its own chromosomes.
 */
package calvoVo.JEvolution.chromosomes;

import static org.junit.jupiter.api.Assertions.*;

import calvoVo.JEvolution.JEvolutionException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Variation, settings and copies of the chromosomes
 */
class ChromosomeTest
{
	/**
	 * Bits: every bit flipped at rate 1.0, the segment between the sites exchanged
	 */
	@Test
	void bitChromosome() throws JEvolutionException
	{
		// mixSoup is run under the default soup type and then under BIASED, and both must give
		// exactly twelve characters of 0 or 1.
		BitChromosome c = new BitChromosome(12);
		c.mixSoup();
		assertTrue(c.toString().matches("[01]{12}"));
		c.setSoupType(Chromosome.BIASED);
		c.mixSoup();
		assertTrue(c.toString().matches("[01]{12}"));
		
		// The bits are copied through the string form into a new chromosome, so c keeps the
		// original pattern to compare against.
		BitChromosome flipped = bits(new BitChromosome(12), c.toString());
		// At rate 1.0 every bit must flip, so "1010" would become "0101", which is the complement.
		flipped.setMutationRate(1.0);
		flipped.doMutation();
		assertEquals(complement(c.toString()), flipped.toString());
		
		for (int points = 1; points <= 2; points++)
		{
			// All ones against all zeros makes any exchanged segment show as a run of the other
			// symbol.
			BitChromosome ones = bits(new BitChromosome(12), "111111111111"),
			              zeros = bits(new BitChromosome(12), "000000000000");
			ones.setCrossoverRate(1.0);
			ones.setCrossoverPoints(points);
			ones.doCrossover(zeros);
			// One point gives ones then zeros, such as "111100000000", and two points give ones,
			// zeros, ones; the starred runs may be empty, so cuts at the ends also pass.
			assertTrue(ones.toString().matches(points == 1 ? "1*0*" : "1*0*1*"), ones.toString());
			// Bits are exchanged position by position, so the mate must hold exactly the
			// complement of the first chromosome.
			assertEquals(complement(ones.toString()), zeros.toString());
		}
	}
	
	/**
	 * Every value within low..high before and after variation, and the string form
	 */
	@Test
	void intChromosome() throws JEvolutionException
	{
		IntChromosome c = new IntChromosome(20), mate = new IntChromosome(20);
		
		// Both mates get the range 5..9 and rates of 1.0, so every value is varied and must still
		// land in range.
		for (IntChromosome x : List.of(c, mate))
		{
			x.setLow(5);
			x.setHigh(9);
			x.setMutationRate(1.0);
			x.setCrossoverRate(1.0);
		}
		c.mixSoup();
		// The mate is filled with BIASED so that both soup types are checked against the range.
		mate.setSoupType(Chromosome.BIASED);
		mate.mixSoup();
		assertWithin(c, 5, 9);
		assertWithin(mate, 5, 9);
		c.doMutation();
		c.doCrossover(mate);
		assertWithin(c, 5, 9);
		assertWithin(mate, 5, 9);
		
		// fromString reads values each ended by "|", and toString must give back the same text.
		IntChromosome s = new IntChromosome(3);
		s.fromString("3|7|0|");
		assertEquals(List.of(3, 7, 0), s.getBases());
		assertEquals("3|7|0|", s.toString());
	}
	
	/**
	 * Both mates stay permutations of 0..n-1 through mutation and crossover
	 */
	@Test
	void permChromosome() throws JEvolutionException
	{
		PermChromosome c = new PermChromosome(10), mate = new PermChromosome(10);
		c.setMutationRate(1.0);
		c.setCrossoverRate(1.0);
		mate.setSoupType(Chromosome.BIASED);
		c.mixSoup();
		mate.mixSoup();
		
		// Fifty rounds of mutation and crossover, with both mates checked after each round, catch
		// a duplicate or missing element that a single round might not produce.
		for (int i = 0; i < 50; i++)
		{
			c.doMutation();
			c.doCrossover(mate);
			assertPermutation(c);
			assertPermutation(mate);
		}
	}
	
	/**
	 * Values within low..high, step sizes that self-adapt, uniform crossover of both parts
	 */
	@Test
	void realChromosome() throws JEvolutionException
	{
		// With the NONE strategy there are no step sizes at all, and mixed values lie in [5, 9).
		RealChromosome ga = real(RealChromosome.NONE);
		assertNull(ga.getStrategyBases());
		for (double x : (List<Double>)ga.getBases())
			assertTrue(5.0 <= x && x < 9.0);
		
		// SINGLE keeps one step size and EACH keeps one per value, so 1 and 8 for these 8 values.
		for (int strategy : new int[] {RealChromosome.SINGLE, RealChromosome.EACH})
		{
			RealChromosome c = real(strategy), mate = real(strategy);
			// The step sizes are copied so that the snapshot cannot change along with the
			// chromosome's own list.
			List<Double> steps = new ArrayList<>((List<Double>)c.getStrategyBases());
			assertEquals(strategy == RealChromosome.SINGLE ? 1 : 8, steps.size());
			
			// Mutation must change each step size, which shows that the step sizes vary along with
			// the values.
			c.doMutation();
			for (int i = 0; i < steps.size(); i++)
				assertNotEquals(steps.get(i), ((List<Double>)c.getStrategyBases()).get(i));
			
			List<Double> values = new ArrayList<>((List<Double>)c.getBases()),
			             mateValues = new ArrayList<>((List<Double>)mate.getBases()),
			             mateSteps = new ArrayList<>((List<Double>)mate.getStrategyBases());
			// Fresh snapshots of both parents are taken after the mutation, so the crossover check
			// compares against the mutated state.
			steps = new ArrayList<>((List<Double>)c.getStrategyBases());
			c.setCrossoverRate(1.0);
			c.doCrossover(mate);
			// Crossover is uniform: at each position the two children hold the parents' two values
			// in some order, for values and for step sizes alike.
			assertExchanged(values, mateValues, c.getBases(), mate.getBases());
			assertExchanged(steps, mateSteps, c.getStrategyBases(), mate.getStrategyBases());
		}
	}
	
	/**
	 * Each mate cut at its own site, tails exchanged, lengths follow, total kept
	 */
	@Test
	void variableBitChromosome() throws JEvolutionException
	{
		// Ten ones against six zeros means the origin of every bit can be read from its symbol
		// after crossover.
		VariableBitChromosome c = bits(new VariableBitChromosome(10), "1111111111"),
		                      mate = bits(new VariableBitChromosome(6), "000000");
		c.setCrossoverRate(1.0);
		c.doCrossover(mate);
		
		// After crossover each length must match its list size, and the total must stay 16. For
		// example, cuts at 4 and 2 give "1111"+"0000" and "00"+"111111".
		assertEquals(((List<?>)c.getBases()).size(), c.getLength());
		assertEquals(((List<?>)mate.getBases()).size(), mate.getLength());
		assertEquals(16, c.getLength() + mate.getLength());
		assertTrue(c.toString().matches("1*0*"), c.toString());
		assertTrue(mate.toString().matches("0*1*"), mate.toString());
		// Removing the zeros from both strings must leave ten ones, so no bit is lost or
		// duplicated.
		assertEquals(10, (c.toString() + mate.toString()).replace("0", "").length());
	}
	
	/**
	 * The species is the promoter, and only mates of the same species recombine, at the
	 * crossover rate
	 */
	@Test
	void ptVariableBitChromosome() throws JEvolutionException
	{
		PtVariableBitChromosome c = bits(new PtVariableBitChromosome(10), "1101111111"),
		                        other = bits(new PtVariableBitChromosome(6), "111000"),
		                        same = bits(new PtVariableBitChromosome(6), "110000"),
		                        shorter = bits(new PtVariableBitChromosome(2), "11");
		// With a promoter of 3 the species is the first three bits, "110"; the 2-bit chromosome
		// yields only "11".
		c.setPromoterLength(3);
		shorter.setPromoterLength(3);
		assertEquals("110", c.getSpecies());
		assertEquals("11", shorter.getSpecies());
		assertFalse(c.isSameSpecies(shorter));
		assertFalse(shorter.isSameSpecies(c));
		
		// -- only cuts at both ends would leave these pairs unchanged
		c.setCrossoverRate(0.0);
		// At rate 0.0, twenty attempts against a different species ("111") and the same species
		// ("110") must leave all three strings untouched.
		for (int i = 0; i < 20; i++)
		{
			c.doCrossover(other);
			c.doCrossover(same);
		}
		assertEquals("1101111111", c.toString());
		assertEquals("111000", other.toString());
		assertEquals("110000", same.toString());
		
		// -- cross until the pair changes
		c.setCrossoverRate(1.0);
		// The loop stops at the first change, or after twenty tries, since a single crossover can
		// by chance leave the strings as they were.
		String before = c.toString() + same.toString();
		for (int i = 0; i < 20 && before.equals(c.toString() + same.toString()); i++)
			c.doCrossover(same);
		assertNotEquals(before, c.toString() + same.toString());
		// Whatever cut sites were drawn, the combined length of 10 + 6 must be kept.
		assertEquals(16, c.getLength() + same.getLength());
	}
	
	/**
	 * Good settings kept, bad ones refused
	 */
	@Test
	void settings() throws JEvolutionException
	{
		Chromosome c = new BitChromosome(10);
		c.setLength(5);
		c.setMutationRate(0.3);
		c.setCrossoverRate(0.9);
		c.setCrossoverPoints(1);
		c.setSoupType(Chromosome.BIASED);
		
		// The message comes from JEvolutionException as message, ": ", value.
		JEvolutionException e = assertThrows(JEvolutionException.class, () -> c.setLength(0));
		assertEquals("Invalid chromosome length: 0", e.getMessage());
		assertThrows(JEvolutionException.class, () -> c.setMutationRate(-0.1));
		assertThrows(JEvolutionException.class, () -> c.setCrossoverRate(1.5));
		assertThrows(JEvolutionException.class, () -> c.setCrossoverPoints(3));
		
		// Each refused value left the earlier setting in place, so length is still 5 rather than
		// 0.
		assertEquals(5, c.getLength());
		assertEquals(0.3, c.getMutationRate());
		assertEquals(0.9, c.getCrossoverRate());
		assertEquals(1, c.getCrossoverPoints());
		assertEquals(Chromosome.BIASED, c.getSoupType());
	}
	
	/**
	 * A clone equals its original and varies independently of it
	 */
	@Test
	void cloneAndCompare() throws JEvolutionException
	{
		RealChromosome reals = real(RealChromosome.EACH);
		List<Double> steps = new ArrayList<>((List<Double>)reals.getStrategyBases());
		
		for (Chromosome c : List.of(new BitChromosome(10), new IntChromosome(10), reals))
		{
			// The real chromosome is already mixed by real(), so only the other two are mixed
			// here.
			if (c != reals)
				c.mixSoup();
			Chromosome copy = (Chromosome)c.clone();
			assertEquals(c, copy);
			// Equal chromosomes must also give equal hash codes.
			assertEquals(c.hashCode(), copy.hashCode());
			
			List<?> bases = new ArrayList<>((List<?>)c.getBases());
			// Mutating the copy at rate 1.0 must leave the original's bases as they were while
			// making the copy differ.
			copy.setMutationRate(1.0);
			copy.doMutation();
			assertEquals(bases, c.getBases());
			assertNotEquals(c, copy);
		}
		// The original's step sizes are unchanged too, so the clone's mutation did not reach them.
		assertEquals(steps, reals.getStrategyBases());
	}
	
	/**
	 * Fills a bit chromosome from a string
	 */
	private static <T extends BitChromosome> T bits(T c, String s)
	{
		// The generic return type hands back the same subclass, so VariableBitChromosome and
		// PtVariableBitChromosome can use this helper as well.
		c.fromString(s);
		return c;
	}
	
	/**
	 * Swaps the zeros and ones of a bit string
	 */
	private static String complement(String s)
	{
		// 'x' holds the zeros for a moment so the second replace does not undo the first: "0011"
		// becomes "xx11", then "xx00", then "1100".
		return s.replace('0', 'x').replace('1', '0').replace('x', '1');
	}
	
	/**
	 * Makes a mixed real chromosome of 8 values in 5..9
	 */
	private static RealChromosome real(int strategy)
	{
		RealChromosome c = new RealChromosome(8);
		c.setLow(5.0);
		c.setHigh(9.0);
		c.setStrategy(strategy);
		c.mixSoup();
		return c;
	}
	
	/**
	 * Checks that every value lies within low..high
	 */
	private static void assertWithin(IntChromosome c, int low, int high)
	{
		// The length setting must agree with the actual number of bases before the values are
		// checked.
		assertEquals(c.getLength(), ((List<?>)c.getBases()).size());
		for (int x : (List<Integer>)c.getBases())
			assertTrue(low <= x && x <= high, c.toString());
	}
	
	/**
	 * Checks that the bases are a permutation of 0..n-1
	 */
	private static void assertPermutation(PermChromosome c)
	{
		// A sorted copy of a permutation of 0..n-1 reads 0, 1, ..., n-1; for example [2, 0, 1]
		// sorts to [0, 1, 2], while a duplicate makes some position mismatch.
		List<Integer> sorted = new ArrayList<>((List<Integer>)c.getBases());
		Collections.sort(sorted);
		
		for (int i = 0; i < c.getLength(); i++)
			assertEquals(i, sorted.get(i));
		assertEquals(c.getLength(), sorted.size());
	}
	
	/**
	 * Checks that each position kept its two values, swapped or not
	 */
	private static void assertExchanged(List<Double> a, List<Double> b, Object newA, Object newB)
	{
		for (int i = 0; i < a.size(); i++)
		{
			// x and y are the children's values at position i, compared with the two parents'
			// values at the same position.
			Double x = ((List<Double>)newA).get(i), y = ((List<Double>)newB).get(i);
			assertTrue((x.equals(a.get(i)) && y.equals(b.get(i))) || (x.equals(b.get(i)) && y.equals(a.get(i))));
		}
	}
}
