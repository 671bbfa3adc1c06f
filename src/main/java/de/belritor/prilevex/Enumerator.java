/*
 * Base of all native-backed enumerators, adapting the native stepping protocol to Java's Iterable
 * and Iterator. Because iterator returns the enumerator itself, every for-each over one instance
 * shares a single cursor; ZumAnfang is the only way shown to rewind it. GibObjekt declares its own
 * type parameter, so the caller picks the result type.
 */
package de.belritor.prilevex;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class Enumerator<T> extends PrilevexObjekt implements Iterable, Iterator {
	protected Enumerator(long aIdent) {
		super(aIdent);
	}
	
	public abstract void Weiter() throws Ausnahme;
	public abstract boolean IstBeendet() throws Ausnahme;
	public abstract void ZumAnfang() throws Ausnahme;
	public abstract <T> T GibObjekt() throws Ausnahme;
	
	/**
	 * Returns this rather than a new cursor, so a second loop continues where the first stopped.
	 */
	@Override
	public Iterator iterator() {
		return this;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * An Ausnahme from IstBeendet counts as exhausted and yields false.
	 */
	@Override
	public boolean hasNext() {
		try {return !IstBeendet();}
		catch (Ausnahme e) {return false;}
	}

	/**
	 * Checks the end first, then takes the current element with GibObjekt and steps on with
	 * Weiter, as the cursor stands on its current element. Both the end case and any Ausnahme
	 * surface as NoSuchElementException without the original cause.
	 */
	@Override
	public T next() throws NoSuchElementException {
		try {
			if (IstBeendet()) {throw new NoSuchElementException();}
			T lObjekt = GibObjekt();
			Weiter();
			return lObjekt;
		}
		catch (Ausnahme e) {throw new NoSuchElementException();}
	}
}
