package calvoVo.JEvolution.misc;

import org.jdom2.Element;

/**
 * Reads and writes the named child elements that hold an object's properties
 */
public class Xml
{
	/**
	 * Gets the text of a child element
	 * 
	 * @param e The parent element
	 * @param name The child's name
	 * @param defaultValue The value given when there is no such child
	 * @return The child's text, or the default value
	 */
	public static String getProperty(Element e, String name, String defaultValue)
	{
		String s = e.getChildText(name);
		return (s == null) ? defaultValue : s;
	}
	
	/**
	 * Gets the text of a child element as an integer
	 * 
	 * @param e The parent element
	 * @param name The child's name
	 * @param defaultValue The value given when there is no such child
	 * @return The child's value, or the default value
	 */
	public static int getProperty(Element e, String name, int defaultValue)
	{
		String s = e.getChildTextTrim(name);
		return (s == null) ? defaultValue : Integer.parseInt(s);
	}
	
	/**
	 * Gets the text of a child element as a double
	 * 
	 * @param e The parent element
	 * @param name The child's name
	 * @param defaultValue The value given when there is no such child
	 * @return The child's value, or the default value
	 */
	public static double getProperty(Element e, String name, double defaultValue)
	{
		String s = e.getChildTextTrim(name);
		return (s == null) ? defaultValue : Double.parseDouble(s);
	}
	
	/**
	 * Gets the text of a child element as a boolean
	 * 
	 * @param e The parent element
	 * @param name The child's name
	 * @param defaultValue The value given when there is no such child
	 * @return The child's value, or the default value
	 */
	public static boolean getProperty(Element e, String name, boolean defaultValue)
	{
		String s = e.getChildTextTrim(name);
		return (s == null) ? defaultValue : Boolean.parseBoolean(s);
	}
	
	/**
	 * Appends a child element holding a text
	 * 
	 * @param parent The parent element
	 * @param name The child's name
	 * @param text The child's text
	 */
	public static void addChildTo(Element parent, String name, String text)
	{
		parent.addContent(new Element(name).setText(text));
	}
}
