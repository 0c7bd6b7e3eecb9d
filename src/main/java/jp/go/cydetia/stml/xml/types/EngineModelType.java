/*
 * Wraps a DOM element and exposes its repeated Gender, AgeRange and Native children as typed
 * values, using the DOM helpers inherited from Node. Gender and Native hold text: reading parses
 * the child's text into a GenderType or YesNoType, and writing stores the value's toString() as
 * text. AgeRange holds nested content: reading wraps the child DOM node in an AgeRangeType, and
 * writing adds, inserts or replaces a whole element. Every child is matched by its local name with
 * a null namespace. adjustPrefix walks all three kinds of child.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class EngineModelType extends Node {

	public EngineModelType() {
		super();
	}

	public EngineModelType( EngineModelType node ) {
		super(node);
	}

	public EngineModelType( org.w3c.dom.Node node ) {
		super(node);
	}

	public EngineModelType( Document doc ) {
		super(doc);
	}

	// The leading argument Element selects element nodes.
	public void adjustPrefix() {
		// Each child's prefix is adjusted, but only AgeRange children also get their own
		// adjustPrefix call, because they hold nested elements while Gender and Native hold only
		// text.
		int count = getDomChildCount( Element, null, "Gender" );
		for( int i = 0; i < count; i++ ) {
			org.w3c.dom.Node tmpNode = getDomChildAt( Element, null, "Gender", i );
			internalAdjustPrefix( tmpNode, true );
		}
		count = getDomChildCount( Element, null, "AgeRange" );
		for( int i = 0; i < count; i++ ) {
			org.w3c.dom.Node tmpNode = getDomChildAt( Element, null, "AgeRange", i );
			internalAdjustPrefix( tmpNode, true );
			new AgeRangeType(tmpNode).adjustPrefix();
		}
		count = getDomChildCount( Element, null, "Native" );
		for( int i = 0; i < count; i++ ) {
			org.w3c.dom.Node tmpNode = getDomChildAt( Element, null, "Native", i );
			internalAdjustPrefix( tmpNode, true );
		}
	}

	/**
	 * The bounds are fixed at 0 and Integer.MAX_VALUE, so Gender is optional and may repeat
	 * without limit; AgeRange and Native use the same bounds.
	 */
	public int getGenderMinCount() {
		return 0;
	}

	public int getGenderMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getGenderCount() {
		return getDomChildCount( Element, null, "Gender" );
	}

	public boolean hasGender() {
		return hasDomChild( Element, null, "Gender" );
	}

	public GenderType getGenderAt( int index ) throws Exception {
		// Reads the text of the index-th Gender child and parses it into a GenderType; that parse
		// is why the method declares Exception.
		return new GenderType( getDomNodeValue( getDomChildAt( Element, null, "Gender", index ) ) );
	}

	public GenderType getGender() throws Exception {
		// Returns the first Gender child only.
		return getGenderAt( 0 );
	}

	public void removeGenderAt( int index ) {
		removeDomChildAt( Element, null, "Gender", index );
	}

	public void removeGender() {
		// Each call removes index 0, and the remaining children shift down after it, so three
		// Gender children take three passes before hasGender turns false.
		while( hasGender() )
			removeGenderAt( 0 );
	}

	public void addGender( GenderType value ) {
		// The value goes in as text through toString(), the same form that getGenderAt later
		// parses back.
		appendDomChild( Element, null, "Gender", value.toString() );
	}

	public void addGender( String value ) throws Exception {
		// The GenderType is built before any DOM change, so a string that fails to convert throws
		// and leaves the element as it was.
		addGender( new GenderType( value ) );
	}

	public void insertGenderAt( GenderType value, int index  ) {
		insertDomChildAt( Element, null, "Gender", index, value.toString() );
	}

	public void insertGenderAt( String value, int index ) throws Exception {
		insertGenderAt( new GenderType( value ), index );
	}

	public void replaceGenderAt( GenderType value, int index ) {
		replaceDomChildAt( Element, null, "Gender", index, value.toString() );
	}

	public void replaceGenderAt( String value, int index ) throws Exception {
		replaceGenderAt( new GenderType( value ), index );
	}

	public int getAgeRangeMinCount() {
		return 0;
	}

	public int getAgeRangeMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getAgeRangeCount() {
		return getDomChildCount( Element, null, "AgeRange" );
	}

	public boolean hasAgeRange() {
		return hasDomChild( Element, null, "AgeRange" );
	}

	public AgeRangeType getAgeRangeAt( int index ) throws Exception {
		// Unlike Gender, the result wraps the DOM node itself, so edits made through it change
		// this document directly.
		return new AgeRangeType( getDomChildAt( Element, null, "AgeRange", index ) );
	}

	public AgeRangeType getAgeRange() throws Exception {
		return getAgeRangeAt( 0 );
	}

	public void removeAgeRangeAt( int index ) {
		removeDomChildAt( Element, null, "AgeRange", index );
	}

	public void removeAgeRange() {
		while( hasAgeRange() )
			removeAgeRangeAt( 0 );
	}

	public void addAgeRange( AgeRangeType value ) {
		// The whole AgeRangeType is handed to the base helper as an element, not as a text value.
		appendDomElement( null, "AgeRange", value );
	}

	public void insertAgeRangeAt( AgeRangeType value, int index  ) {
		insertDomElementAt( null, "AgeRange", index, value );
	}

	public void replaceAgeRangeAt( AgeRangeType value, int index ) {
		replaceDomElementAt( null, "AgeRange", index, value );
	}

	public int getNativeMinCount() {
		return 0;
	}

	public int getNativeMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getNativeCount() {
		return getDomChildCount( Element, null, "Native" );
	}

	public boolean hasNative() {
		return hasDomChild( Element, null, "Native" );
	}

	public YesNoType getNativeAt( int index ) throws Exception {
		// Native follows the same text-parsing pattern as Gender, with YesNoType as the value
		// type.
		return new YesNoType( getDomNodeValue( getDomChildAt( Element, null, "Native", index ) ) );
	}

	public YesNoType getNative() throws Exception {
		return getNativeAt( 0 );
	}

	public void removeNativeAt( int index ) {
		removeDomChildAt( Element, null, "Native", index );
	}

	public void removeNative() {
		// Uses the same remove-at-zero loop as removeGender, ending once no Native child is left.
		while( hasNative() )
			removeNativeAt( 0 );
	}

	public void addNative( YesNoType value ) {
		appendDomChild( Element, null, "Native", value.toString() );
	}

	public void addNative( String value ) throws Exception {
		addNative( new YesNoType( value ) );
	}

	public void insertNativeAt( YesNoType value, int index  ) {
		insertDomChildAt( Element, null, "Native", index, value.toString() );
	}

	public void insertNativeAt( String value, int index ) throws Exception {
		insertNativeAt( new YesNoType( value ), index );
	}

	public void replaceNativeAt( YesNoType value, int index ) {
		replaceDomChildAt( Element, null, "Native", index, value.toString() );
	}

	public void replaceNativeAt( String value, int index ) throws Exception {
		replaceNativeAt( new YesNoType( value ), index );
	}

}
