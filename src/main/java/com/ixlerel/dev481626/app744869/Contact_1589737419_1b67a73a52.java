/*
 * Builds a contact screen from string resources. Each field (title, up to four phones, email,
 * website, address and description) is shown only when its string is non-empty. Tapping a row
 * hands its value to ExternalIntents to dial, send mail, open a link or open a map. onCreate fills
 * and reveals the rows and their separators in layout order, then passes the ad container to
 * AdLoader, and onDelayedAdLoad repeats that call. The add-contact menu item builds a
 * ContactsContract insert intent from the same strings; getNextPhoneKey and getNextPhoneTypeKey
 * chain the phone slots, and getPhoneTypeValue maps labels to phone types. onToolbarSwatchReady
 * tints the row icons once a toolbar colour is known.
 */
package com.ixlerel.dev481626.app744869;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity implementation for the Contact type screens 
 */
public class Contact_1589737419_1b67a73a52 extends AndromoActivity {

	/**
	 * Static, so one checker is shared by every instance of this activity; isParentReachable
	 * passes it this activity together with the fixed "material" key.
	 */
	private static ParentReachabilityChecker parentHelper = new ParentReachabilityChecker();
	/**
	 * Starts at -1 so onCreate calls ThemeResolver.resolveTheme only while the field is still
	 * unset, then keeps the result here.
	 */
	int themeId = -1;
	private int unusedIndex = -1;
	/**
	 * Reassigned each time the options menu is inflated; it refers to the add-contact item of
	 * contact_us_options_menu.
	 */
	private MenuItem addContactItem;
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Contact_1589737419_1b67a73a52_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Contact";
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every findViewById result below is null-checked, so a layout that lacks a view leaves
		// that field hidden instead of throwing.
		super.onCreate(savedInstanceState);

    	// -1 marks the theme as not yet resolved.
    	if (themeId == -1) {
    		themeId = ThemeResolver.resolveTheme(this);
    	}
		setToolbarTitle(R.string.Contact_1589737419_1b67a73a52_activity_title);
		
		final String contactTitle = getString(R.string.Contact_1589737419_1b67a73a52_title);
		// An empty string means the field is absent. Every has* flag below uses the same rule, and
		// the flags together decide which rows and separators become visible.
		final boolean hasTitle = !contactTitle.equals("");
		if (hasTitle) {
			TextView title = (TextView) findViewById(R.id.title);
			if (title != null) {
				title.setText(contactTitle);
				title.setVisibility(View.VISIBLE);
			}
		}
		
		// Values and flags are final so the click listeners created below can capture them; each
		// listener acts on the string read here in onCreate.
		final String phone1 = getString(R.string.Contact_1589737419_1b67a73a52_phone1);
		final boolean hasPhone1 = !phone1.equals("");
		final String phone2 = getString(R.string.Contact_1589737419_1b67a73a52_phone2);
		final boolean hasPhone2 = !phone2.equals("");
		final String phone3 = getString(R.string.Contact_1589737419_1b67a73a52_phone3);
		final boolean hasPhone3 = !phone3.equals("");
		final String phone4 = getString(R.string.Contact_1589737419_1b67a73a52_phone4);
		final boolean hasPhone4 = !phone4.equals("");
		
		final String email = getString(R.string.Contact_1589737419_1b67a73a52_email);
		final boolean hasEmail = !email.equals("");
		final String websiteUrl = getString(R.string.Contact_1589737419_1b67a73a52_website_url);
		final boolean hasWebsite = !websiteUrl.equals("");
		final String addressText = getString(R.string.Contact_1589737419_1b67a73a52_address_text);
		final boolean hasAddress = !addressText.equals("");
		final String description = getString(R.string.Contact_1589737419_1b67a73a52_description);
		final boolean hasDescription = !description.equals("");
		
		if (hasPhone1) {
			RelativeLayout phone1Layout = (RelativeLayout) findViewById(R.id.phone1Layout);
			TextView phone1Text = (TextView) findViewById(R.id.phone1);
			TextView phone1Label = (TextView) findViewById(R.id.phone1Label);
			// The row is revealed only when its container exists; the number and label views are
			// filled independently, so a missing label view still leaves a working, tappable row.
			if (phone1Layout != null) {
				phone1Layout.setVisibility(View.VISIBLE);
				if (phone1Text != null) {
					phone1Text.setText(phone1);
				}
				final String phone1LabelText = getString(R.string.Contact_1589737419_1b67a73a52_phone1_label);
				if (phone1Label != null) {
					phone1Label.setText(phone1LabelText);
				}
				
				phone1Layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExternalIntents.dialPhone(Contact_1589737419_1b67a73a52.this, phone1);
					}
				});
			}
		}
		if (hasPhone2) {
			RelativeLayout phone2Layout = (RelativeLayout) findViewById(R.id.phone2Layout);
			TextView phone2Text = (TextView) findViewById(R.id.phone2);
			TextView phone2Label = (TextView) findViewById(R.id.phone2Label);
			ImageView phone2Icon = (ImageView) findViewById(R.id.phone2Icon);
			if (phone2Layout != null) {
				phone2Layout.setVisibility(View.VISIBLE);
				if (phone2Text != null) {
					phone2Text.setText(phone2);
				}
				final String phone2LabelText = getString(R.string.Contact_1589737419_1b67a73a52_phone2_label);
				if (phone2Label != null) {
					phone2Label.setText(phone2LabelText);
				}
				// Rows 2–4 show their icon only when every earlier phone is empty, so the icon
				// marks the first visible phone row. For example, with phone1 empty and phone2 and
				// phone3 set, only phone2Icon is made visible. phone1Icon's visibility is not
				// changed in this method.
				if (phone2Icon != null) {
					//if phone1 is absent, mark with icon
					if (!hasPhone1) {
						phone2Icon.setVisibility(View.VISIBLE);
					}
				}
				
				phone2Layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExternalIntents.dialPhone(Contact_1589737419_1b67a73a52.this, phone2);
					}
				});
			}
		}
		if (hasPhone3) {
			RelativeLayout phone3Layout = (RelativeLayout) findViewById(R.id.phone3Layout);
			TextView phone3Text = (TextView) findViewById(R.id.phone3);
			TextView phone3Label = (TextView) findViewById(R.id.phone3Label);
			ImageView phone3Icon = (ImageView) findViewById(R.id.phone3Icon);
			if (phone3Layout != null) {
				phone3Layout.setVisibility(View.VISIBLE);
				if (phone3Text != null) {
					phone3Text.setText(phone3);
				}
				final String phone3LabelText = getString(R.string.Contact_1589737419_1b67a73a52_phone3_label);
				if (phone3Label != null) {
					phone3Label.setText(phone3LabelText);
				}
				if (phone3Icon != null) {
					//if phone1 and phone2 are absent, mark with icon
					if (!hasPhone1 && !hasPhone2) {
						phone3Icon.setVisibility(View.VISIBLE);
					}
				}
				
				phone3Layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExternalIntents.dialPhone(Contact_1589737419_1b67a73a52.this, phone3);
					}
				});
			}
		}
		if (hasPhone4) {
			RelativeLayout phone4Layout = (RelativeLayout) findViewById(R.id.phone4Layout);
			TextView phone4Text = (TextView) findViewById(R.id.phone4);
			TextView phone4Label = (TextView) findViewById(R.id.phone4Label);
			ImageView phone4Icon = (ImageView) findViewById(R.id.phone4Icon);
			if (phone4Layout != null) {
				phone4Layout.setVisibility(View.VISIBLE);
				if (phone4Text != null) {
					phone4Text.setText(phone4);
				}
				final String phone4LabelText = getString(R.string.Contact_1589737419_1b67a73a52_phone4_label);
				if (phone4Label != null) {
					phone4Label.setText(phone4LabelText);
				}
				if (phone4Icon != null) {
					//if phone1, phone2 and phone3 are absent, mark with icon
					if (!hasPhone1 && !hasPhone2 && !hasPhone3) {
						phone4Icon.setVisibility(View.VISIBLE);
					}
				}
				
				phone4Layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExternalIntents.dialPhone(Contact_1589737419_1b67a73a52.this, phone4);
					}
				});
			}
		}
		// The separator between phones and the remaining rows appears only when both groups have a
		// row; phones alone, or email alone, give no separator.
		if ((hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4)
				&& (hasEmail || hasWebsite || hasAddress)) {
			View phoneSeparator = findViewById(R.id.phoneSeparator);
			if (phoneSeparator != null) {
				phoneSeparator.setVisibility(View.VISIBLE);
			}
		}
		if (hasEmail) {
			RelativeLayout emailLayout = (RelativeLayout) findViewById(R.id.emailLayout);
			TextView emailText = (TextView) findViewById(R.id.email);
			if (emailLayout != null) {
				emailLayout.setVisibility(View.VISIBLE);
				if (emailText != null) {
					emailText.setText(email);
				}
				emailLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
				    	// Only the recipient is filled; subject and body are passed as empty
				    	// strings.
				    	ExternalIntents.sendEmail(Contact_1589737419_1b67a73a52.this, email, "", "");
					}
				});
				
				// Each separator belongs to its own row and is shown only when a later row
				// follows. Email's appears when a website or address exists, and website's only
				// when an address exists, so no separator trails the last visible row.
				if (hasWebsite || hasAddress) {
					View emailSeparator = findViewById(R.id.emailSeparator);
					if (emailSeparator != null) {
						emailSeparator.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if (hasWebsite) {
			RelativeLayout websiteLayout = (RelativeLayout) findViewById(R.id.websiteLayout);
			TextView websiteText = (TextView) findViewById(R.id.website);
			if (websiteLayout != null) {
				websiteLayout.setVisibility(View.VISIBLE);
				if (websiteText != null) {
					websiteText.setText(websiteUrl);
				}
				
				websiteLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// If no app can handle the URL, the ActivityNotFoundException is caught
						// here and a short toast is shown in place of opening the link.
						try {
					    	ExternalIntents.openUrl(Contact_1589737419_1b67a73a52.this, websiteUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Contact_1589737419_1b67a73a52.this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
					}
				});
				
				if (hasAddress) {
					View websiteSeparator = findViewById(R.id.websiteSeparator);
					if (websiteSeparator != null) {
						websiteSeparator.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if (hasAddress) {
			RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
			TextView addressView = (TextView) findViewById(R.id.addressText);
			if (addressLayout != null) {
				addressLayout.setVisibility(View.VISIBLE);
				if (addressView != null) {
					// The address is rendered as HTML for display; the click handler converts the
					// same markup to plain text with toString for the map query and the fallback
					// title.
					addressView.setText(Html.fromHtml(addressText));
				}
				
				// Read once at creation; an empty coordinates string makes the click search by
				// address text instead.
				final String coordinates = getString(R.string.Contact_1589737419_1b67a73a52_address_coordinates);
				addressLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String title;
						// The map label prefers the contact title. With no title, the address's
						// plain text is used, e.g. title "" and address "<b>1 Main St</b>" give
						// the label "1 Main St".
						if (!contactTitle.equals("")) {
							title = contactTitle;
						} else {
							title = Html.fromHtml(addressText).toString();
						}
						
				    	// Non-empty coordinates take precedence over the address text, even when
				    	// both are set.
				    	if (!coordinates.equals("")) {
				    		ExternalIntents.openMap(Contact_1589737419_1b67a73a52.this, coordinates, title);
				    	} else {
				    		ExternalIntents.openMapByAddress(Contact_1589737419_1b67a73a52.this, Html.fromHtml(addressText).toString(), title);
				    	}
					}
				});
			}
		}
		
		if (hasDescription) {
			TextView descriptionView = (TextView) findViewById(R.id.description);
			View descriptionSeparator = findViewById(R.id.descriptionSeparator);

			//if any of contacts present, show separator
			if (hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4 ||
				hasEmail || hasWebsite || hasAddress) {
				if (descriptionSeparator != null) {
					descriptionSeparator.setVisibility(View.VISIBLE);
				}
			}
			
			if (descriptionView != null) {
				descriptionView.setVisibility(View.VISIBLE);
				// The description is also interpreted as HTML, so tags in the resource become
				// formatting.
				descriptionView.setText(Html.fromHtml(description));
			}
		}
		
		// The ad is requested only after all rows are set up; onDelayedAdLoad makes the same call
		// with the same container later.
		final LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.contact_us_options_menu, menu);
		// Cached after inflation; the method's return value comes from the superclass.
		addContactItem = menu.findItem(R.id.add_contact);
		
		return super.onCreateOptionsMenu(menu);
	}

	/* (non-Javadoc)
	 * @see com.ixlerel.dev481626.app744869.AndromoActivity#onDelayedAdLoad()
	 */
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		final LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add_contact:
			String key = "";
			String keyType = "";
			int phonesCount = 0;
			// Opens the system insert-contact screen for the Contacts content URI; extras are
			// added only for non-empty strings.
			Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
			// Name and company both take the activity title resource, not the contact title shown
			// in onCreate.
			final String title = getString(R.string.Contact_1589737419_1b67a73a52_activity_title);
			if (!title.equals("")) {
				intent.putExtra(ContactsContract.Intents.Insert.NAME, title);
				intent.putExtra(ContactsContract.Intents.Insert.COMPANY, title);
			}
			
			final String phone1 = getString(R.string.Contact_1589737419_1b67a73a52_phone1);
			if (!phone1.equals("")) {
				final String phone1Label = getString(R.string.Contact_1589737419_1b67a73a52_phone1_label);
				// Keys advance one slot per phone actually added, so an empty phone1 makes phone2
				// use the primary PHONE and PHONE_TYPE keys.
				key = getNextPhoneKey(key);
				keyType = getNextPhoneTypeKey(keyType);
				intent.putExtra(key, phone1);
				// A recognised label gives an integer type. Otherwise 0 comes back and the label
				// text itself is stored as the type extra, e.g. label "Office" gives 0, so
				// PHONE_TYPE is set to "Office".
				final int phone1Type = getPhoneTypeValue(phone1Label);
				if (phone1Type != 0) {
					intent.putExtra(keyType, phone1Type);
				} else {
					intent.putExtra(keyType, phone1Label);
				}
				phonesCount++;
			}
			
			final String phone2 = getString(R.string.Contact_1589737419_1b67a73a52_phone2);
			if (!phone2.equals("")) {
				final String phone2Label = getString(R.string.Contact_1589737419_1b67a73a52_phone2_label);
				key = getNextPhoneKey(key);
				keyType = getNextPhoneTypeKey(keyType);
				intent.putExtra(key, phone2);
				final int phone2Type = getPhoneTypeValue(phone2Label);
				if (phone2Type != 0) {
					intent.putExtra(keyType, phone2Type);
				} else {
					intent.putExtra(keyType, phone2Label);
				}
				phonesCount++;
			}

			final String phone3 = getString(R.string.Contact_1589737419_1b67a73a52_phone3);
			if (!phone3.equals("")) {
				final String phone3Label = getString(R.string.Contact_1589737419_1b67a73a52_phone3_label);
				key = getNextPhoneKey(key);
				keyType = getNextPhoneTypeKey(keyType);
				intent.putExtra(key, phone3);
				final int phone3Type = getPhoneTypeValue(phone3Label);
				if (phone3Type != 0) {
					intent.putExtra(keyType, phone3Type);
				} else {
					intent.putExtra(keyType, phone3Label);
				}
				phonesCount++;
			}
			
			// The insert intent has only three phone slots, and getNextPhoneKey stays on
			// TERTIARY_PHONE after the third, so phone4 is added only when fewer than three
			// earlier phones were present. For example, phone1 and phone3 set gives a count of 2,
			// so phone4 takes the tertiary slot. The count is not bumped for phone4 because
			// nothing reads it afterwards.
			if (phonesCount < 3) {
				final String phone4 = getString(R.string.Contact_1589737419_1b67a73a52_phone4);
				if (!phone4.equals("")) {
					final String phone4Label = getString(R.string.Contact_1589737419_1b67a73a52_phone4_label);
					key = getNextPhoneKey(key);
					keyType = getNextPhoneTypeKey(keyType);
					intent.putExtra(key, phone4);
					final int phone4Type = getPhoneTypeValue(phone4Label);
					if (phone4Type != 0) {
						intent.putExtra(keyType, phone4Type);
					} else {
						intent.putExtra(keyType, phone4Label);
					}
								//only first 3 phones go  
				}
			}

			final String email = getString(R.string.Contact_1589737419_1b67a73a52_email);
			if (!email.equals("")) {
				intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
				// Email and postal address are both tagged as work entries; the website URL is not
				// put into the intent.
				intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
			}
			
			final String addressText = getString(R.string.Contact_1589737419_1b67a73a52_address_text);
			if (!addressText.equals("")) {
				// The postal extra carries the address stripped of its HTML markup.
				intent.putExtra(ContactsContract.Intents.Insert.POSTAL, Html.fromHtml(addressText).toString());
				intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
			}
			
			// A device without a contacts app gets a toast instead of a crash, and the item is
			// still reported as handled by returning true.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.contacts_app_not_available, Toast.LENGTH_SHORT).show();
			}
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// contact_us_main supplies every view id looked up in onCreate and onToolbarSwatchReady.
		setContentView(R.layout.contact_us_main);
	}

	@Override
	protected void onToolbarSwatchReady(int selectedColour, int idx) {
		// A colour of 0 is treated as no colour, leaving the icons untinted. SRC_IN paints each
		// icon's opaque area in the swatch colour while keeping its shape.
		if (selectedColour != 0) {
			final ImageView phone1Icon = (ImageView) findViewById(R.id.phone1Icon);
			if (phone1Icon != null) {
				phone1Icon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView phone2Icon = (ImageView) findViewById(R.id.phone2Icon);
			if (phone2Icon != null) {
				phone2Icon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView phone3Icon = (ImageView) findViewById(R.id.phone3Icon);
			if (phone3Icon != null) {
				phone3Icon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView phone4Icon = (ImageView) findViewById(R.id.phone4Icon);
			if (phone4Icon != null) {
				phone4Icon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView emailIcon = (ImageView) findViewById(R.id.emailIcon);
			if (emailIcon != null) {
				emailIcon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView websiteIcon = (ImageView) findViewById(R.id.websiteIcon);
			if (websiteIcon != null) {
				websiteIcon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
			final ImageView addressIcon = (ImageView) findViewById(R.id.addressIcon);
			if (addressIcon != null) {
				addressIcon.setColorFilter(selectedColour, PorterDuff.Mode.SRC_IN);
			}
		}
	}
	
	/**
	 * Compares the label exactly, with equals, against the localized work, home, mobile and fax
	 * label strings. Fax maps to TYPE_FAX_WORK and an empty label counts as work. Any other label
	 * returns 0, which the callers treat as "store the label text as a custom type".
	 */
	private int getPhoneTypeValue(String phoneTypeLabel) {
		final String work = getString(R.string.contact_us_phone_label_work);
		if (phoneTypeLabel.equals(work)) {
			return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		final String home = getString(R.string.contact_us_phone_label_home);
		if (phoneTypeLabel.equals(home)) {
			return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
		}
		final String mobile = getString(R.string.contact_us_phone_label_mobile);
		if (phoneTypeLabel.equals(mobile)) {
			return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
		}
		final String fax = getString(R.string.contact_us_phone_label_fax);
		if (phoneTypeLabel.equals(fax)) {
			return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
		}
		if (phoneTypeLabel.equals("")) {
			return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		return 0;
	}
	/**
	 * Walks the insert-intent phone keys "" → PHONE → SECONDARY_PHONE → TERTIARY_PHONE and stays
	 * on TERTIARY_PHONE for anything after that, so a fourth call would reuse the third slot.
	 * Starting from "" gives the primary key.
	 */
	private static String getNextPhoneKey(String prevKey) {
		if (prevKey.equals("")) {
			return ContactsContract.Intents.Insert.PHONE;
		}
		if (prevKey.equals(ContactsContract.Intents.Insert.PHONE)) {
			return ContactsContract.Intents.Insert.SECONDARY_PHONE;
		}
		if (prevKey.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE)) {
			return ContactsContract.Intents.Insert.TERTIARY_PHONE;
		}
		return ContactsContract.Intents.Insert.TERTIARY_PHONE;
	}
	/**
	 * Same chain for the type keys; calling it once per added phone alongside getNextPhoneKey
	 * keeps each number paired with its own type key.
	 */
	private static String getNextPhoneTypeKey(String prevKey) {
		if (prevKey.equals("")) {
			return ContactsContract.Intents.Insert.PHONE_TYPE;
		}
		if (prevKey.equals(ContactsContract.Intents.Insert.PHONE_TYPE)) {
			return ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE;
		}
		if (prevKey.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE)) {
			return ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
		}
		return ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
	}
}
