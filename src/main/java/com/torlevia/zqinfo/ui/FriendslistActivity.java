/*
 * Shows a friend list for the ad whose id arrives in the launching intent's "AdsId" extra.
 * onCreate binds the views and hands this activity to a separate listener object for each button
 * and for list item clicks. It then creates the message handler and starts FriendListTask.
 * parseFriendsXml turns the XML text held in xmlData into a FriendXmlHandler, and getFriendsItems
 * reads the friends from that handler, so a parse has to run before the items are read. Selection
 * and input state sit in package-private fields that the other classes in this package can reach.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.zqinfo.content.FriendXmlHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FriendslistActivity extends Activity {
	private ImageButton backButton;
	private ImageView couponImage;
	private RelativeLayout rootLayout;
	EditText phoneEdit;
	String searchText=new String("");
	private TextView countText=null;
	ListView friendsList=null;
	
	private Button allButton=null;
	private Button sendButton=null;
	private Button cancelButton=null;
	private TextView sendPhoneText=null;
	private String adsId=new String("");
	String currentAdsId=new String("");
	String phoneNumber=new String("");
	String sendContent=new String("");
	String userName=new String("");
	String xmlData=new String("");
	String ownerPhone=new String("");
	String message=new String("");
	
	String selectedPhone=null;
	String friendPhones="";
	String friendNames="";
	String friendIds="";
	String selectedNames="";
	private EditText searchEdit=null;
	String selectedIds=null;
	ArrayList selectedFriends=null;

	List friendItems=null;
	Boolean allSelected=true;
	
	FriendsAdapter friendsAdapter;
	FriendXmlHandler xmlHandler;
	
	/**
	 * Each call starts its own thread running a FriendRequestRunnable built from this activity and
	 * the mode, so two quick calls run two requests side by side.
	 */
	void sendMethod(int mode){
		new Thread(new FriendRequestRunnable(this,mode)).start();
	}
	
	/**
	 * Reads from xmlHandler, which only parseFriendsXml assigns; called before any parse,
	 * xmlHandler is still null and this throws NullPointerException.
	 */
	List getFriendsItems(){
		return xmlHandler.getFriends().toMaps();
	}
	
	/**
	 * Any failure, from parser setup or from malformed xmlData, is printed and swallowed.
	 * xmlHandler is replaced before parsing begins, so after a failed parse it keeps whatever
	 * friends were read up to the error.
	 */
	public final void parseFriendsXml(){
		try{
			SAXParserFactory spf=SAXParserFactory.newInstance();
			// The handlers match local names, which a namespace-aware parser reports (Android's does by default).
			spf.setNamespaceAware(true);
			SAXParser sp=spf.newSAXParser();
			XMLReader xr=sp.getXMLReader();
			// external entities stay unresolved where the parser supports these features
			try{
				xr.setFeature("http://xml.org/sax/features/external-general-entities",false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			}catch(SAXException ignored){}
			xmlHandler=new FriendXmlHandler();
			xr.setContentHandler(xmlHandler);
			xr.parse(new InputSource(new StringReader(xmlData)));
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	Handler handler;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.friendslist);
        
        // getExtras() returns null when the intent carries no extras, so this activity has to be
        // started with the "AdsId" extra present.
        adsId=getIntent().getExtras().getString("AdsId");
        currentAdsId=adsId;
        backButton=(ImageButton)findViewById(R.id.frends_goback);
        rootLayout=(RelativeLayout)findViewById(R.id.rl);
        phoneEdit=(EditText)findViewById(R.id.phone);
        sendPhoneText=(TextView)findViewById(R.id.sendphone);
        friendsList=(ListView)findViewById(R.id.frendsList);
        couponImage=(ImageView)findViewById(R.id.coupons_iv1);
        countText=(TextView)findViewById(R.id.count);
        allButton=(Button)findViewById(R.id.all);
        sendButton=(Button)findViewById(R.id.send);
        cancelButton=(Button)findViewById(R.id.cancel);

        backButton.setOnClickListener(new FriendslistBackListener(this));
        sendPhoneText.setOnClickListener(new FriendslistFirstActionListener(this));
        allButton.setOnClickListener(new FriendslistToggleSelectListener(this));
        sendButton.setOnClickListener(new FriendslistSecondActionListener(this));
        cancelButton.setOnClickListener(new FriendslistClearSelectionListener(this));
         
        // The selection list is created before the item click listener is set, so a click never
        // finds it null.
        selectedFriends=new ArrayList();
        friendsList.setOnItemClickListener(new FriendsItemClickListener(this));

        
        handler=new FriendslistMessageHandler(this);
        // The load starts once the handler it uses from its worker thread exists.
        new FriendListTask(this,this).execute();
    }
}
