/*
 * Saves chromosomes with toXml under a Population element and loads them with Chromosome.create,
 * then checks that class, bases, length and settings come back. A second test blanks the Bases
 * text, so that the loader has to fill the bases itself, and checks that this fill still respects
 * the saved range and strategy. The helpers reload and emptyBases wrap that save step.
 */
package calvoVo.JEvolution.chromosomes;

import static org.junit.jupiter.api.Assertions.*;

import calvoVo.JEvolution.JEvolutionException;

import java.util.List;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

/**
 * A chromosome saved with toXml and loaded with Chromosome.create
 */
class ChromosomeXmlTest
{
	/**
	 * Each chromosome class comes back with its class, bases and settings
	 */
	@Test
	void eachChromosomeLoadsBack() throws JEvolutionException
	{
		IntChromosome ints = new IntChromosome(8);
		ints.setLow(5);
		ints.setHigh(9);
		RealChromosome reals = new RealChromosome(8);
		reals.setLow(5.0);
		reals.setHigh(9.0);
		reals.setStrategy(RealChromosome.SINGLE);
		PtVariableBitChromosome pt = new PtVariableBitChromosome(8);
		pt.setPromoterLength(3);
		
		// All six classes are given length 8, so the loaded length can be checked against one
		// number.
		for (Chromosome c : List.of(new BitChromosome(8), ints, new PermChromosome(8), reals,
		                            new VariableBitChromosome(8), pt))
		{
			c.setMutationRate(0.3);
			c.setCrossoverRate(0.9);
			c.setSoupType(Chromosome.BIASED);
			// mixSoup runs after the settings, so the saved bases reflect the BIASED soup type and
			// the class ranges.
			c.mixSoup();
			
			Chromosome loaded = reload(c);
			assertEquals(c.getClass(), loaded.getClass());
			assertEquals(c.getBases(), loaded.getBases());
			assertEquals(8, loaded.getLength());
			assertEquals(0.3, loaded.getMutationRate());
			assertEquals(0.9, loaded.getCrossoverRate());
			assertEquals(Chromosome.BIASED, loaded.getSoupType());
		}
		
		// ints and reals are reloaded again with their own types so that their range and strategy
		// getters can be reached.
		IntChromosome loadedInts = (IntChromosome)reload(ints);
		assertEquals(5, loadedInts.getLow());
		assertEquals(9, loadedInts.getHigh());
		RealChromosome loadedReals = (RealChromosome)reload(reals);
		assertEquals(5.0, loadedReals.getLow());
		assertEquals(9.0, loadedReals.getHigh());
		assertEquals(RealChromosome.SINGLE, loadedReals.getStrategy());
		// The species length equals the promoter length of 3, and that species must survive the
		// reload.
		assertEquals(3, pt.getSpecies().length());
		assertEquals(pt.getSpecies(), ((PtVariableBitChromosome)reload(pt)).getSpecies());
	}
	
	/**
	 * The saved range and strategy apply to the fill, with Bases given or empty
	 */
	@Test
	void savedSettingsApplyToTheFill()
	{
		IntChromosome ints = new IntChromosome(8);
		ints.setLow(5);
		ints.setHigh(9);
		ints.mixSoup();
		// With Bases emptied, the created chromosome's values still lie in 5..9, so the saved
		// range governs the fill.
		for (int x : (List<Integer>)Chromosome.create(emptyBases(ints)).getBases())
			assertTrue(5 <= x && x <= 9);
		
		for (int strategy : new int[] {RealChromosome.SINGLE, RealChromosome.EACH})
		{
			RealChromosome reals = new RealChromosome(8);
			reals.setLow(5.0);
			reals.setHigh(9.0);
			reals.setStrategy(strategy);
			reals.mixSoup();
			
			// Each strategy is loaded both from a full save and from a save whose Bases text is
			// empty.
			for (Element e : List.of(reals.toXml(new Element("Population")), emptyBases(reals)))
			{
				RealChromosome loaded = (RealChromosome)Chromosome.create(e);
				for (double x : (List<Double>)loaded.getBases())
					assertTrue(5.0 <= x && x < 9.0);
				// The loaded chromosome must hold as many step sizes as the original: 1 for SINGLE
				// and 8 for EACH.
				assertEquals(((List<?>)reals.getStrategyBases()).size(),
				             ((List<?>)loaded.getStrategyBases()).size());
				// Mutation must run without throwing on the loaded chromosome, which needs the
				// step sizes to be in place.
				loaded.doMutation();
			}
		}
	}
	
	/**
	 * Saves a chromosome and loads it back
	 */
	private static Chromosome reload(Chromosome c)
	{
		return Chromosome.create(c.toXml(new Element("Population")));
	}
	
	/**
	 * Saves a chromosome with an empty Bases element
	 */
	private static Element emptyBases(Chromosome c)
	{
		Element e = c.toXml(new Element("Population"));
		e.getChild("Bases").setText("");
		return e;
	}
}
