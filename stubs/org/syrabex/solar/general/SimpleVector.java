/*
 * A small stand-in for the maker's solar utility library, written from its callers here.
 */
package org.syrabex.solar.general;

import java.util.Vector;

public class SimpleVector<T> extends Vector<T>
{
    /**
     * Removes the first element that is the same object, not merely an equal one.
     */
    public void removeElementByReference(T element)
    {
        for (int i = 0; i < size(); i++)
        {
            if (get(i) == element)
            {
                removeElementAt(i);
                return;
            }
        }
    }
}
