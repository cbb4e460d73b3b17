package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoDetail;
import com.torlevia.zqinfo.data.MerchantInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a MerchantList from merchant elements with id, title and logo children,
 * kept as MerchantInfo title, author and content (the names SimilarMerchantListActivty reads).
 */
public final class MerchantXmlHandler extends DefaultHandler
{

    public InfoDetail currentMerchant;
    private MerchantList merchantList;
    private int parseState;
    private final StringBuilder text = new StringBuilder();

    public MerchantXmlHandler()
    {
    }

    public final MerchantList getMerchantList()
    {
        return merchantList;
    }

    @Override
    public final void characters(char ac[], int i, int j)
    {
        if (parseState == 0)
            return;
        text.append(ac, i, j);
        String s = text.toString();
        // The parser may split one element's text into several chunks; each setter gets all of
        // the text so far.
        switch (parseState)
        {
        default:
            return;

        case 1: // '\001'
            currentMerchant.setTitle(s);
            return;

        case 2: // '\002'
            currentMerchant.setAuthor(s);
            return;

        case 3: // '\003'
            currentMerchant.setContent(s);
            break;
        }
    }

    @Override
    public final void endElement(String s, String s1, String s2)
    {
        // Only the local name is compared, so the parser has to report local names
        // (namespace-aware) for any merchant to be added.
        if (s1.equals("merchant"))
            merchantList.addMerchant(currentMerchant);
        parseState = 0;
    }

    @Override
    public final void startDocument()
    {
        merchantList = new MerchantList();
        // A placeholder exists before the first merchant tag, so id, title or logo text outside a
        // merchant still has a target.
        currentMerchant = new MerchantInfo();
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        text.setLength(0);
        if (s1.equals("merchant"))
        {
            parseState = 0;
            // A fresh object per merchant is needed because the list keeps a reference to each
            // added instance.
            currentMerchant = new MerchantInfo();
        }
        if (s1.equals("id"))
            parseState = 1;
        else
        if (s1.equals("title"))
            parseState = 2;
        else
        if (s1.equals("logo"))
            parseState = 3;
        else
            parseState = 0;
    }
}
