/*
 * Wraps a DOM node and gives typed access to three required, single-valued children (Audio, Endian
 * and SamplingFrequency), all looked up through the inherited Node helpers with the Attribute kind
 * and null as the second argument. The three accessor groups follow one pattern: counts and
 * presence come straight from the DOM, getters copy a child's text into a new value object
 * (AudioType, EndianType, SamplingFrequencyType), and setters write a value object's toString text
 * back. adjustPrefix walks the three child sets in turn. The class declares no fields of its own;
 * all state lives in the wrapped node.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class AudioFormatType extends Node {

	public AudioFormatType(AudioFormatType node) {
		super(node);
	}

	public AudioFormatType(org.w3c.dom.Node node) {
		super(node);
	}


	public AudioFormatType(Document doc) {
		super(doc);
	}

	public AudioFormatType() {
	}



	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		// Each count is read once before its loop. These text children are passed to
		// internalAdjustPrefix with false, whereas ConfusionNetType passes true for its Aligin
		// elements.
		nCount = getDomChildCount(Attribute, null, "Audio");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Audio", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

		nCount = getDomChildCount(Attribute, null, "Endian");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Endian", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

		nCount = getDomChildCount(Attribute, null, "SamplingFrequency");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "SamplingFrequency", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

	}


	// methods for element Audio
	public int getAudioMinCount() {
		// The schema bounds are returned as constants; the add and insert methods below do not
		// consult them.
		return 1;
	}
	public int getAudioMaxCount() {
		return 1;
	}
	public int getAudioCount() {
		return getDomChildCount(Attribute, null, "Audio");
	}
	public boolean hasAudio() {
		return hasDomChild(Attribute, null, "Audio");
	}
	public AudioType getAudioAt(int index) throws Exception{
		// Reads the text of the Audio child at index and wraps it in a new AudioType, whose
		// constructor runs validate. The result holds only that text, so changes reach the
		// document only through replaceAudioAt.
		return new AudioType(getDomNodeValue(getDomChildAt(Attribute, null, "Audio", index)));
	}
	public AudioType getAudio() throws Exception {
		// Always reads index 0, the only occurrence the max of 1 allows; hasAudio tells whether it
		// exists.
		return getAudioAt(0);
	}
	public void removeAudioAt(int index) {
		removeDomChildAt(Attribute, null, "Audio", index);
	}
	public void removeAudio() {
		// Always removes index 0 because the remaining entries shift down after each removal. For
		// example, with two entries the second becomes index 0 after the first pass and is removed
		// on the second, then hasAudio is false.
		while (hasAudio())
			removeAudioAt(0);
	}
	public void addAudio(AudioType value) {
		// Stores the value's toString text as a new Audio child.
		appendDomChild(Attribute, null, "Audio", value.toString());
	}
	public void addAudio(String value) throws Exception{
		// The text passes through the AudioType constructor, and so through validate, before being
		// stored.
		addAudio(new AudioType(value));
	}
	public void insertAudioAt(AudioType value, int index) {
		insertDomChildAt(Attribute, null, "Audio", index, value.toString());
	}
	public void insertAudioAt(String value, int index) throws Exception{
		insertAudioAt(new AudioType(value), index);
	}
	public void replaceAudioAt(AudioType value, int index) {
		replaceDomChildAt(Attribute, null, "Audio", index, value.toString());
	}
	public void replaceAudioAt(String value, int index) throws Exception{
		replaceAudioAt(new AudioType(value), index);
	}

	// methods for element Endian
	public int getEndianMinCount() {
		return 1;
	}
	public int getEndianMaxCount() {
		return 1;
	}
	public int getEndianCount() {
		return getDomChildCount(Attribute, null, "Endian");
	}
	public boolean hasEndian() {
		return hasDomChild(Attribute, null, "Endian");
	}
	public EndianType getEndianAt(int index) throws Exception{
		// Same copy-out pattern as getAudioAt, with the text wrapped in EndianType.
		return new EndianType(getDomNodeValue(getDomChildAt(Attribute, null, "Endian", index)));
	}
	public EndianType getEndian() throws Exception {
		return getEndianAt(0);
	}
	public void removeEndianAt(int index) {
		removeDomChildAt(Attribute, null, "Endian", index);
	}
	public void removeEndian() {
		// Same shift-safe loop as removeAudio.
		while (hasEndian())
			removeEndianAt(0);
	}
	public void addEndian(EndianType value) {
		appendDomChild(Attribute, null, "Endian", value.toString());
	}
	public void addEndian(String value) throws Exception{
		// The text goes through EndianType and its validate hook first.
		addEndian(new EndianType(value));
	}
	public void insertEndianAt(EndianType value, int index) {
		insertDomChildAt(Attribute, null, "Endian", index, value.toString());
	}
	public void insertEndianAt(String value, int index) throws Exception{
		insertEndianAt(new EndianType(value), index);
	}
	public void replaceEndianAt(EndianType value, int index) {
		replaceDomChildAt(Attribute, null, "Endian", index, value.toString());
	}
	public void replaceEndianAt(String value, int index) throws Exception{
		replaceEndianAt(new EndianType(value), index);
	}

	// methods for element SamplingFrequency
	public int getSamplingFrequencyMinCount() {
		return 1;
	}
	public int getSamplingFrequencyMaxCount() {
		return 1;
	}
	public int getSamplingFrequencyCount() {
		return getDomChildCount(Attribute, null, "SamplingFrequency");
	}
	public boolean hasSamplingFrequency() {
		return hasDomChild(Attribute, null, "SamplingFrequency");
	}
	public SamplingFrequencyType getSamplingFrequencyAt(int index) throws Exception{
		// Builds the SamplingFrequencyType from the raw text; any parsing or checking happens in
		// that type's constructor.
		return new SamplingFrequencyType(getDomNodeValue(getDomChildAt(Attribute, null, "SamplingFrequency", index)));
	}
	public SamplingFrequencyType getSamplingFrequency() throws Exception {
		return getSamplingFrequencyAt(0);
	}
	public void removeSamplingFrequencyAt(int index) {
		removeDomChildAt(Attribute, null, "SamplingFrequency", index);
	}
	public void removeSamplingFrequency() {
		// Same shift-safe loop as removeAudio.
		while (hasSamplingFrequency())
			removeSamplingFrequencyAt(0);
	}
	public void addSamplingFrequency(SamplingFrequencyType value) {
		appendDomChild(Attribute, null, "SamplingFrequency", value.toString());
	}
	public void addSamplingFrequency(String value) throws Exception{
		// The text becomes a SamplingFrequencyType first, so a failure there is thrown before the
		// DOM is touched.
		addSamplingFrequency(new SamplingFrequencyType(value));
	}
	public void insertSamplingFrequencyAt(SamplingFrequencyType value, int index) {
		insertDomChildAt(Attribute, null, "SamplingFrequency", index, value.toString());
	}
	public void insertSamplingFrequencyAt(String value, int index) throws Exception{
		insertSamplingFrequencyAt(new SamplingFrequencyType(value), index);
	}
	public void replaceSamplingFrequencyAt(SamplingFrequencyType value, int index) {
		replaceDomChildAt(Attribute, null, "SamplingFrequency", index, value.toString());
	}
	public void replaceSamplingFrequencyAt(String value, int index) throws Exception{
		replaceSamplingFrequencyAt(new SamplingFrequencyType(value), index);
	}

}
