/*
 * Holds the InfoDetail entries added by MerchantXmlHandler, in the order they arrive. getMerchants
 * returns the list object itself, so callers see later additions.
 */
package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoDetail;

import java.util.ArrayList;
import java.util.List;

public final class MerchantList extends InfoDetail
{

    private List merchants;

    public MerchantList()
    {
        merchants = new ArrayList();
    }

    public final void addMerchant(InfoDetail infodetail)
    {
        merchants.add(infodetail);
    }

    public final List getMerchants()
    {
        return merchants;
    }
}
