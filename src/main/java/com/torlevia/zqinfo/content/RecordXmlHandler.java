/*
 * A SAX handler that turns each record element into an InfoRecord and gathers the records in a
 * RecordList, which getRecordList returns after parsing. startDocument must run first because it
 * creates the list. startElement clears the text buffer and picks a parseState from the tag name.
 * characters appends text and hands the whole buffer to the setter for that state. endElement adds
 * the current record to the list when a record closes, and it resets the state after every end
 * tag.
 */
package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoRecord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RecordXmlHandler extends DefaultHandler
{

    /**
     * Replaced at each record start tag. startDocument also sets one, so child tags that appear
     * before any record still have a target.
     */
    public InfoRecord currentRecord;
    private RecordList recordList;
    /**
     * 0 means text is ignored. Values 1 to 7 pick a setter for the tags id, title, time, ticket,
     * jinpiao, score and image, in that order.
     */
    private int parseState;
    private final StringBuilder text = new StringBuilder();

    public RecordXmlHandler()
    {
    }

    public final RecordList getRecordList()
    {
        return recordList;
    }

    @Override
    public final void characters(char ac[], int i, int j)
    {
        // State 0 drops text that lies outside the known child tags, such as whitespace between
        // them, so it never reaches a setter.
        if (parseState == 0)
            return;
        text.append(ac, i, j);
        String s = text.toString();
        // Tag to setter: id→setName, title→setCover, time→setUrl, ticket→setDesc, jinpiao→setTime,
        // score→setType, image→setStatus. Each setter gets all of the element's text so far.
        switch (parseState)
        {
        default:
            return;

        case 1: // '\001'
            currentRecord.setName(s);
            return;

        case 2: // '\002'
            currentRecord.setCover(s);
            return;

        case 3: // '\003'
            currentRecord.setUrl(s);
            return;

        case 4: // '\004'
            currentRecord.setDesc(s);
            return;

        case 5: // '\005'
            currentRecord.setTime(s);
            return;

        case 6: // '\006'
            currentRecord.setType(s);
            return;

        case 7: // '\007'
            currentRecord.setStatus(s);
            break;
        }
    }

    @Override
    public final void endElement(String s, String s1, String s2)
    {
        if (s1.equals("record"))
            recordList.addRecord(currentRecord);
        // Resetting after every end tag stops text that follows a child's end tag from being added
        // to that child's value.
        parseState = 0;
    }

    @Override
    public final void startDocument()
    {
        recordList = new RecordList();
        currentRecord = new InfoRecord();
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        text.setLength(0);
        if (s1.equals("record"))
        {
            parseState = 0;
            // A new object for each record keeps records already in the list from being changed by
            // later setters.
            currentRecord = new InfoRecord();
        }
        if (s1.equals("id"))
            parseState = 1;
        else
        if (s1.equals("title"))
            parseState = 2;
        else
        if (s1.equals("time"))
            parseState = 3;
        else
        if (s1.equals("ticket"))
            parseState = 4;
        else
        if (s1.equals("jinpiao"))
            parseState = 5;
        else
        if (s1.equals("score"))
            parseState = 6;
        else
        if (s1.equals("image"))
            parseState = 7;
        else
            parseState = 0;
    }
}
