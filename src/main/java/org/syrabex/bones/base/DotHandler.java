/*
 * Puts dots only between chain elements. Each printed element sets the flag and the next one
 * consumes it, so no dot leads and none trails.
 */
package org.syrabex.bones.base;

import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * The dot state that the elements of one chain share. A new one has no dot pending.
 */
public final class DotHandler
{
    private boolean dotNeeded_ = false;

    public boolean isDotNeeded()
    {
        return dotNeeded_;
    }

    public void setNeedDot()
    {
        dotNeeded_ = true;
    }

    public void outputDotIfReallyNeeded(PrettyPrinter pp)
    {
        if (dotNeeded_)
        {
            pp.pchar('.');
            dotNeeded_ = false;
        }
    }
}
