package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Xml;

import org.jdom2.Element;

/**
 * Extension of VariableBitChromosome implementing the promoter/terminator concept
 */
public class PtVariableBitChromosome extends VariableBitChromosome
{
	// Data members
	int promoterLength,
	    terminatorLength;
	
	/**
	 * Default constructor -- creates a trivial chromosome
	 */
	public PtVariableBitChromosome()
	{
		this(10);
	}
	
	/**
	 * Class constructor
	 * @param length The length of the chromosome
	 */
	public PtVariableBitChromosome(int length)
	{
		super(length);
	}
	
	/**
	 * Creates chromosome from an XML form
	 * 
	 * @param e XML from
	 */
	public PtVariableBitChromosome(Element e)
	{
		super(e);
		promoterLength = Xml.getProperty(e, "PromoterLength", 0);
		terminatorLength = Xml.getProperty(e, "TerminatorLength", 0);
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.VariableBitChromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		// With promoterLength 0, every mate counts as the same species. Mismatched species skip
		// recombination entirely; the same species recombines at crossoverRate.
		if (!isSameSpecies((BitChromosome)c))
			return;
		
		super.doCrossover(c);
	}

	/**
	 * Sets the maximum number of bits required to uniquely identify a species
	 * 
	 * @param length New promoter length
	 */
	public void setPromoterLength(int length)
	{
		promoterLength = length;
	}
	
	/**
	 * Sets the maximum number of bits required to uniquely match a species with the corresponding species
	 * 
	 * @param length New terminator length
	 */
	public void setTerminatorLength(int length)
	{
		// terminatorLength is only stored here and written to XML.
		terminatorLength = length;
	}
	
	/**
	 * Tells if this chromosome's species coincides with a given chromosome
	 * 
	 * @param c A given chromosome
	 * @return Whether this chromosome's species coincides with a given chromosome
	 */
	public boolean isSameSpecies(BitChromosome c)
	{
		// A chromosome shorter than the promoter has only the bits it holds as its species.
		for (int i = 0; i < promoterLength; i++)
		{
			if (i >= length || i >= c.length)
				return length == c.length;
			if (bases.get(i) != c.bases.get(i))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Gets a string representation of this chromosome's species
	 * 
	 * @return A string representation of this chromosome's species
	 */
	public String getSpecies()
	{
		String s = new String();
		
		// This uses the same '0'/'1' form as toString, limited to the promoter bits.
		for (int i = 0; i < promoterLength && i < length; i++)
		{
			if (bases.get(i))
				s += '1';
			else
				s += '0';
		}

		return s;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.VariableBitChromosome#toXml(org.jdom2.Element)
	 */
	public Element toXml(Element root)
	{
		Element e = super.toXml(root);
		Xml.addChildTo(e, "PromoterLength", String.valueOf(promoterLength));
		Xml.addChildTo(e, "TerminatorLength", String.valueOf(terminatorLength));
		
		return e;
	}
}
