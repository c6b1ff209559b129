/*
 * Exposes a native reader library to Java as a flat set of static methods. The static block loads
 * the library once, when the class is initialized, and each public method hands its arguments
 * unchanged to a private native twin whose name is the public name with a leading c, so cpucalcmac
 * forwards to ccpucalcmac just as picchalt forwards to cpicchalt. Results come back as a byte
 * status, or not at all for the void methods, while any other output is written into arrays the
 * caller allocates, with one-element int[] or byte[] arrays carrying lengths. The class holds no
 * fields besides its flag constants, so whatever links one call to the next lives in the library;
 * tagbufclear, for example, takes no arguments at all. Nothing on the Java side checks argument
 * values, array sizes or call order.
 */
package com.zalratec;

public class ourmifare {

	/**
	 * Each flag is a distinct single bit, so flags combine with bitwise OR without overlapping;
	 * for example BLOCK0_EN | BLOCK1_EN | BLOCK2_EN gives 0x07, and adding NEEDSERIAL gives 0x0F.
	 * In Java, OR on two bytes yields an int, so a combined value needs a (byte) cast before it
	 * goes into a byte parameter.
	 */
	public static final byte EXTERNKEY = 0x10;
	public static final byte NEEDSERIAL = 0x08;
	public static final byte BLOCK2_EN = 0x04;
	public static final byte BLOCK1_EN = 0x02;
	public static final byte BLOCK0_EN = 0x01;
	/**
	 * NEEDHALT is declared last but holds the highest bit, 0x20. All six flags together give 0x3F,
	 * which is 63, so any combination stays below 0x80 and keeps its positive value after a (byte)
	 * cast.
	 */
	public static final byte NEEDHALT = 0x20;

	static {
		// This runs once, when the class is first initialized, so the library is loaded before any
		// native method can be reached. The name is mapped per platform, for example to
		// libOURMIFARE.so on Linux or Android and OURMIFARE.dll on Windows. If it cannot be found,
		// UnsatisfiedLinkError is thrown from class initialization, and every later use of the
		// class fails with NoClassDefFoundError rather than retrying the load.
		System.loadLibrary("OURMIFARE");
	}

	// csamisoapdu
	private static native byte csamisoapdu(byte[] por_cmd,
			int byt_cmd_len, byte[] por_resp, int[] byt_resp_len);

	/**
	 * Under default JNI linking, each native method resolves to a symbol built from the package,
	 * class and method name; for example, csamisoapdu becomes
	 * Java_com_zalratec_ourmifare_csamisoapdu. Renaming the package, the class or any c-prefixed
	 * method breaks that binding unless the library registers its methods itself. Resolution is
	 * lazy, so the error only shows up at the first call of the renamed method, not when the
	 * library loads.
	 */
	public static byte samisoapdu(byte[] por_cmd, int byt_cmd_len,
			byte[] por_resp, int[] byt_resp_len) {
		// Nothing here compares byt_cmd_len with por_cmd.length, so a length larger than the array
		// reaches the library unchecked. por_resp has to be allocated by the caller before the
		// call, because the library can only fill an existing array, and the response length comes
		// back in byt_resp_len[0] since a Java method cannot return it next to the status byte.
		return csamisoapdu(por_cmd, byt_cmd_len, por_resp, byt_resp_len);
	}

	// csamrequest
	private static native byte csamrequest(byte byt_samno,
			byte[] por_atr, byte[] por_atrlen);

	/**
	 * por_atrlen is a byte[] rather than an int[], so a length read back from it is signed: a
	 * stored 0x80 reads as -128, and masking with & 0xFF gives the intended 128.
	 */
	public static byte samrequest(byte byt_samno, byte[] por_atr,
			byte[] por_atrlen) {
		return csamrequest(byt_samno, por_atr, por_atrlen);
	}

	// csfzrequest
	private static native byte csfzrequest(byte[] por_buffer);

	/**
	 * Only a buffer is passed, with no length, so the array's own size is the only capacity the
	 * library is given; it must be allocated large enough before the call.
	 */
	public static byte sfzrequest(byte[] por_buffer) {
		return csfzrequest(por_buffer);
	}

	// cforumtype4readndeftag
	static private native byte cforumtype4readndeftag(byte byt_keyentry,
			byte[] por_keydata, byte[] por_buffer, byte[] pch_bufferlen);

	/**
	 * pch_bufferlen is a byte[], so a length above 127 reads back as negative in Java and needs &
	 * 0xFF; for example a stored 200 arrives as -56.
	 */
	public static byte forumtype4readndeftag(byte byt_keyentry,
			byte[] por_keydata, byte[] por_buffer, byte[] pch_bufferlen) {
		return cforumtype4readndeftag(byt_keyentry, por_keydata, por_buffer,
				pch_bufferlen);
	}

	// cforumtype4writendeftag
	static private native byte cforumtype4writendeftag(
			byte byt_keyentry, byte[] por_keydata, byte[] por_buffer,
			byte[] pch_bufferlen);

	/**
	 * The write variant has exactly the same parameter types as forumtype4readndeftag, so calling
	 * one in place of the other compiles without complaint; only the target native symbol tells
	 * them apart.
	 */
	public static byte forumtype4writendeftag(byte byt_keyentry,
			byte[] por_keydata, byte[] por_buffer, byte[] pch_bufferlen) {
		return cforumtype4writendeftag(byt_keyentry, por_keydata, por_buffer,
				pch_bufferlen);
	}

	// tagbufaddapp
	static private native byte ctagbufaddapp(byte[] por_package,
			int usb_packagelen);

	/**
	 * The length is an int and goes across separately from the array, so it need not equal
	 * por_package.length and is not checked against it here.
	 */
	public static byte tagbufaddapp(byte[] por_package, int usb_packagelen) {
		return ctagbufaddapp(por_package, usb_packagelen);
	}

	// cforumtype5readndeftag
	static private native byte cforumtype5readndeftag(
			byte byt_endbyte, byte byt_padding, byte[] por_buffer);

	/**
	 * byt_endbyte and byt_padding are single signed bytes; a value such as 0xFF has to be written
	 * as (byte) 0xFF, which Java holds as -1 but which carries the same bit pattern to the
	 * library.
	 */
	public static byte forumtype5readndeftag(byte byt_endbyte,
			byte byt_padding, byte[] por_buffer) {
		return cforumtype5readndeftag(byt_endbyte, byt_padding, por_buffer);
	}

	// cforumtype5writendeftag
	static private native byte cforumtype5writendeftag(
			byte byt_endbyte, byte byt_padding, byte[] por_buffer);

	/**
	 * Same signature as forumtype5readndeftag, so read and write can be swapped by mistake without
	 * any compile error.
	 */
	public static byte forumtype5writendeftag(byte byt_endbyte,
			byte byt_padding, byte[] por_buffer) {
		return cforumtype5writendeftag(byt_endbyte, byt_padding, por_buffer);
	}

	// ctagbufaddtext
	static private native byte ctagbufaddtext(byte[] por_package,
			int usb_packagelen, byte[] por_text, int usb_textlen);

	/**
	 * Two array and length pairs travel side by side, and each length is taken as given; neither
	 * usb_packagelen nor usb_textlen is compared with its array.
	 */
	public static byte tagbufaddtext(byte[] por_package, int usb_packagelen,
			byte[] por_text, int usb_textlen) {
		return ctagbufaddtext(por_package, usb_packagelen, por_text,
				usb_textlen);
	}

	// ctagbufadduri
	static private native byte ctagbufadduri(byte[] por_package,
			int usb_packagelen, byte[] por_uridata, int usb_urilen,
			int usb_uritype, byte[] por_headurl, int usb_headurllen);

	/**
	 * Seven arguments are forwarded in declaration order, and both arrays sit next to int lengths,
	 * so swapping usb_urilen and usb_uritype or the two byte arrays compiles silently.
	 */
	public static byte tagbufadduri(byte[] por_package, int usb_packagelen,
			byte[] por_uridata, int usb_urilen, int usb_uritype,
			byte[] por_headurl, int usb_headurllen) {
		return ctagbufadduri(por_package, usb_packagelen, por_uridata,
				usb_urilen, usb_uritype, por_headurl, usb_headurllen);
	}

	// ctagbufadduri1
	static private native byte ctagbufadduri1(byte[] por_package,
			int usb_packagelen, byte[] por_uridata, int usb_urilen,
			int usb_uritype, byte[] por_headurl, int usb_headurllen,
			byte[] por_urladd);

	/**
	 * Identical to tagbufadduri except for the trailing por_urladd array, which is passed with no
	 * length of its own.
	 */
	public static byte tagbufadduri1(byte[] por_package, int usb_packagelen,
			byte[] por_uridata, int usb_urilen, int usb_uritype,
			byte[] por_headurl, int usb_headurllen, byte[] por_urladd) {
		return ctagbufadduri1(por_package, usb_packagelen, por_uridata,
				usb_urilen, usb_uritype, por_headurl, usb_headurllen, por_urladd);
	}

	// ctagbufaddbluetooth
	static private native byte ctagbufaddbluetooth(byte[] por_package,
			int usb_packagelen, byte[] por_bluetooth);

	/**
	 * The por_bluetooth array is forwarded with no length argument, so its size is the only bound
	 * the library receives.
	 */
	public static byte tagbufaddbluetooth(byte[] por_package,
			int usb_packagelen, byte[] por_bluetooth) {
		return ctagbufaddbluetooth(por_package, usb_packagelen, por_bluetooth);
	}

	// ctagbufaddbusinesscard
	static private native byte ctagbufaddbusinesscard(
			byte[] por_package, int usb_packagelen);

	/**
	 * Only the package array and its length are forwarded; no content array is passed.
	 */
	public static byte tagbufaddbusinesscard(byte[] por_package,
			int usb_packagelen) {
		return ctagbufaddbusinesscard(por_package, usb_packagelen);
	}

	// ctagbufadddata
	static private native byte ctagbufadddata(byte[] por_package,
			int usb_packagelen, byte[] por_data, int usb_datalen);

	public static byte tagbufadddata(byte[] por_package, int usb_packagelen,
			byte[] por_data, int usb_datalen) {

		// The data array and its length are forwarded separately, like the other tagbufadd calls.
		return ctagbufadddata(por_package, usb_packagelen, por_data,
				usb_datalen);
	}

	// ctagbufaddwifi
	static private native byte ctagbufaddwifi(byte[] por_package,
			int usb_packagelen, int usb_auth, int stm_type, byte[] por_wifidata, int usb_wifidatalen);

	/**
	 * usb_auth and stm_type are plain ints passed through unchanged; no range is enforced in Java.
	 */
	public static byte tagbufaddwifi(byte[] por_package, int usb_packagelen,
			int usb_auth, int stm_type,byte[] por_wifidata,int usb_wifidatalen) {
		return ctagbufaddwifi(por_package, usb_packagelen, usb_auth,
				stm_type,por_wifidata,usb_wifidatalen);
	}

	// ctagbufread
	static private native void ctagbufread(byte[] por_buffer,
			int[] usb_buflen, int[] usb_bufferlen);

	/**
	 * Returns void, so no status byte is available; the two counts are written into usb_buflen[0]
	 * and usb_bufferlen[0], and both arrays need at least one element before the call.
	 */
	public static void tagbufread(byte[] por_buffer, int[] usb_buflen,
			int[] usb_bufferlen) {
		ctagbufread(por_buffer, usb_buflen, usb_bufferlen);
	}

	// ctagbufclear
	static private native void ctagbufclear();

	public static void tagbufclear() {
		// Takes no arguments and returns nothing, so any effect it has is on state held in the
		// library.
		ctagbufclear();
	}

	/** PCD函数 */
	// cpcdbeep
	static private native byte cpcdbeep(int usb_beeptime);

	public static byte pcdbeep(int usb_beeptime) {
		// The beep time goes across as an int with no bounds check, so zero or negative values
		// reach the library as they are.
		return cpcdbeep(usb_beeptime);
	}

	// cpcdwritekeytoe2
	static private native byte cpcdwritekeytoe2(byte byt_keyentry,
			byte byt_encalgorithm, byte[] por_keydata);

	public static byte pcdwritekeytoe2(byte byt_keyentry,
			byte byt_encalgorithm, byte[] por_keydata) {
		// The key entry and algorithm selector are single bytes; values of 0x80 and above need a
		// (byte) cast and are held in Java as negatives.
		return cpcdwritekeytoe2(byt_keyentry, byt_encalgorithm, por_keydata);
	}

	// lcddispfull
	static private native byte clcddispfull(byte[] curdisplay);

	public static byte lcddispfull(byte[] curdisplay) {
		// Forwards the display array unchanged; its length is the only size information the
		// library receives.
		return clcddispfull(curdisplay);
	}

	// pcdgetdevicenumber
	static private native byte cpcdgetdevicenumber(byte[] curdata);

	public static byte pcdgetdevicenumber(byte[] curdata) {
		// The device number is written into curdata, so the array must be allocated by the caller
		// with enough room before the call.
		return cpcdgetdevicenumber(curdata);
	}

	// cpcdsetcustomizedata1
	static private native byte cpcdsetcustomizedata1(
			byte[] por_data);

	public static byte pcdsetcustomizedata1(byte[] por_data) {
		// Forwards one data array with no length; the pcdsetcustomizedata2 call below has the same
		// shape.
		return cpcdsetcustomizedata1(por_data);
	}

	// cpcdsetcustomizedata2
	static private native byte cpcdsetcustomizedata2(
			byte[] por_data);

	public static byte pcdsetcustomizedata2(byte[] por_data) {
		return cpcdsetcustomizedata2(por_data);
	}

	// pcdgetcustomizedata1
	static private native byte cpcdgetcustomizedata1(
			byte[] por_data);

	public static byte pcdgetcustomizedata1(byte[] por_data) {
		// Unlike pcdgetcustomizedata2, this getter has no length output, so the caller has to know
		// how many bytes of por_data are meaningful.
		return cpcdgetcustomizedata1(por_data);
	}

	// pcdgetcustomizedata2
	static private native byte cpcdgetcustomizedata2(
			byte[] por_data, byte[] byt_datalen);

	public static byte pcdgetcustomizedata2(byte[] por_data, byte[] byt_datalen) {
		// The returned length sits in byt_datalen[0] as a signed byte, so a value above 127 needs
		// & 0xFF when read.
		return cpcdgetcustomizedata2(por_data, byt_datalen);
	}

	// picchalt
	static private native byte cpicchalt();

	public static byte picchalt() {
		// No arguments and only a status byte; no Java state changes.
		return cpicchalt();
	}

	// piccwrite
	static private native byte cpiccwrite(byte byt_blockaddr,
			byte[] por_writebuffer);

	public static byte piccwrite(byte byt_blockaddr, byte[] por_writebuffer) {
		// The block address is a signed byte, so an address of 200 must be passed as (byte) 200,
		// which is -56 in Java but the same bit pattern, 0xC8, to the library.
		return cpiccwrite(byt_blockaddr, por_writebuffer);
	}

	// piccread
	static private native byte cpiccread(byte byt_blockaddr,
			byte[] por_readbuffer);

	public static byte piccread(byte byt_blockaddr, byte[] por_readbuffer) {
		// Same parameter shape as piccwrite; the buffer is filled in place, so it must be
		// allocated before the call.
		return cpiccread(byt_blockaddr, por_readbuffer);
	}

	// cpicccmd
	private static native byte cpicccmd(byte byt_model, byte byt_serial,
			byte[] por_value, int byt_valuelen, byte[] por_result,
			int[] byt_resultlen);

	public static byte picccmd(byte byt_model, byte byt_serial,
			byte[] por_value, int byt_valuelen, byte[] por_result,
			int[] byt_resultlen) {
		// Here both lengths are ints, so unlike the byte lengths of the iso15693 and read3/write3
		// calls they need no cast above 127; the result length returns in byt_resultlen[0].
		return cpicccmd(byt_model, byt_serial, por_value, byt_valuelen,
				por_result, byt_resultlen);
	}

	// ccpuisoapdu
	private static native byte ccpuisoapdu(byte[] por_cmd,
			int byt_cmd_len, byte[] por_resp, int[] byt_resp_len);

	public static byte cpuisoapdu(byte[] por_cmd, int byt_cmd_len,
			byte[] por_resp, int[] byt_resp_len) {
		// Same signature as samisoapdu, so sending an APDU to the wrong target compiles fine; only
		// the method name selects the native path.
		return ccpuisoapdu(por_cmd, byt_cmd_len, por_resp, byt_resp_len);
	}

	// piccwrite3
	private static native byte cpiccwrite3(byte byt_blockaddr,
			byte byt_length, byte[] por_writebuffer);

	public static byte piccwrite3(byte byt_blockaddr, byte byt_length,
			byte[] por_writebuffer) {
		// byt_length is a byte, so a length above 127 must be cast and reads as negative in Java;
		// 128 becomes -128.
		return cpiccwrite3(byt_blockaddr, byt_length, por_writebuffer);
	}

	// piccread3
	private static native byte cpiccread3(byte byt_blockaddr,
			byte byt_length, byte[] por_readbuffer);

	public static byte piccread3(byte byt_blockaddr, byte byt_length,
			byte[] por_readbuffer) {
		return cpiccread3(byt_blockaddr, byt_length, por_readbuffer);
	}

	// piccwriteul
	private static native byte cpiccwriteul(byte byt_UL_addr,
			byte[] por_writebuffer);

	public static byte piccwriteul(byte byt_UL_addr, byte[] por_writebuffer) {
		// The ul pair mirrors piccwrite and piccread but uses its own native symbols, so the two
		// families are not interchangeable even though their signatures match.
		return cpiccwriteul(byt_UL_addr, por_writebuffer);
	}

	// piccreadul
	private static native byte cpiccreadul(byte byt_UL_addr,
			byte[] por_readbuffer);

	public static byte piccreadul(byte byt_UL_addr, byte[] por_readbuffer) {
		return cpiccreadul(byt_UL_addr, por_readbuffer);
	}

	// piccrequest
	private static native byte cpiccrequest(byte[] por_PiccType);

	public static byte piccrequest(byte[] por_PiccType) {
		// piccrequest, piccrequestul and piccrequestex all take a single byte[] and differ only in
		// the native symbol they reach.
		return cpiccrequest(por_PiccType);
	}

	// piccrequestul
	private static native byte cpiccrequestul(byte[] por_PiccType);

	public static byte piccrequestul(byte[] por_PiccType) {
		return cpiccrequestul(por_PiccType);
	}

	// piccrequestex
	private static native byte cpiccrequestex(byte[] por_PiccType);

	public static byte piccrequestex(byte[] por_PiccType) {
		return cpiccrequestex(por_PiccType);
	}

	// cpiccrequest1
	private static native byte cpiccrequest1(byte[] por_PiccType,
			byte[] por_Piccuid);

	public static byte piccrequest1(byte[] por_PiccType, byte[] por_Piccuid) {
		// Adds a second output array for the uid, so both arrays must be allocated before the
		// call.
		return cpiccrequest1(por_PiccType, por_Piccuid);
	}

	// piccauthkey1
	private static native byte cpiccauthkey1(byte[] por_puppwd,
			byte byt_endaddrs, byte byt_model, byte[] por_pushstr);

	public static byte piccauthkey1(byte[] por_puppwd, byte byt_endaddrs,
			byte byt_model, byte[] por_pushstr) {
		// Four arguments mix arrays and single bytes; byt_endaddrs and byt_model are signed bytes
		// and need casts from 0x80 upward.
		return cpiccauthkey1(por_puppwd, byt_endaddrs, byt_model, por_pushstr);
	}

	// cpiccauthkey2
	private static native byte cpiccauthkey2(byte[] por_puppwd,
			byte byt_endaddrs, byte byt_pwdmodel);

	public static byte piccauthkey2(byte[] por_puppwd, byte byt_endaddrs,
			byte byt_pwdmodel) {
		// Like piccauthkey1 but without the por_pushstr array.
		return cpiccauthkey2(por_puppwd, byt_endaddrs, byt_pwdmodel);
	}

	// cpiccchangesinglekey
	private static native byte cpiccchangesinglekey(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer);

	public static byte piccchangesinglekey(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer) {
		// This and the next three change-key methods share one six-parameter signature, and each
		// forwards in the same order, so only the method name decides which native routine runs.
		return cpiccchangesinglekey(byt_verrefer, por_puppwd, byt_endaddrs,
				byt_kindex, por_newkey, por_buffer);
	}

	// cpiccchangesinglekeyex
	private static native byte cpiccchangesinglekeyex(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer);

	public static byte piccchangesinglekeyex(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer) {
		return cpiccchangesinglekeyex(byt_verrefer, por_puppwd, byt_endaddrs,
				byt_kindex, por_newkey, por_buffer);
	}

	// cpiccchangesinglekeyfm11rf32
	private static native byte cpiccchangesinglekeyfm11rf32(
			byte byt_verrefer, byte[] por_puppwd, byte byt_endaddrs,
			byte byt_kindex, byte[] por_newkey, byte[] por_buffer);

	public static byte piccchangesinglekeyfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer) {
		return cpiccchangesinglekeyfm11rf32(byt_verrefer, por_puppwd,
				byt_endaddrs, byt_kindex, por_newkey, por_buffer);
	}

	// cpiccchangesinglekeyexfm11rf32
	private static native byte cpiccchangesinglekeyexfm11rf32(
			byte byt_verrefer, byte[] por_puppwd, byte byt_endaddrs,
			byte byt_kindex, byte[] por_newkey, byte[] por_buffer);

	public static byte piccchangesinglekeyexfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_newkey, byte[] por_buffer) {
		return cpiccchangesinglekeyexfm11rf32(byt_verrefer, por_puppwd,
				byt_endaddrs, byt_kindex, por_newkey, por_buffer);
	}

	// cpiccreadex
	private static native byte cpiccreadex(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_funinit, byte[] por_buffer);

	public static byte piccreadex(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_funinit,
			byte[] por_buffer) {
		// por_buffer and byt_funinit are both byte[] and sit side by side, so passing them in the
		// wrong order compiles without error.
		return cpiccreadex(byt_verrefer, por_puppwd, byt_endaddrs, byt_kindex,
				byt_funinit, por_buffer);
	}

	// cpiccreadexfm11rf32
	private static native byte cpiccreadexfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_funinit, byte[] por_buffer);

	public static byte piccreadexfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_funinit, byte[] por_buffer) {
		return cpiccreadexfm11rf32(byt_verrefer, por_puppwd, byt_endaddrs,
				byt_kindex, byt_funinit, por_buffer);
	}

	// cpiccreadex3
	private static native byte cpiccreadex3(byte byt_verrefer,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_funinit);

	public static byte piccreadex3(byte byt_verrefer, byte byt_endaddrs,
			byte byt_kindex, byte[] byt_funinit) {
		// Unlike piccreadex, this variant takes no password array and no buffer; byt_funinit is
		// the only array passed.
		return cpiccreadex3(byt_verrefer, byt_endaddrs, byt_kindex, byt_funinit);
	}

	// piccreadex1
	private static native byte cpiccreadex1(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_funinit, byte[] por_buffer, byte[] byt_return);

	public static byte piccreadex1(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_funinit,
			byte[] por_buffer, byte[] byt_return) {
		// Adds a byt_return array after the buffer, giving the library a third array it can write
		// into.
		return cpiccreadex1(byt_verrefer, por_puppwd, byt_endaddrs, byt_kindex,
				byt_funinit, por_buffer, byt_return);
	}

	// cpiccwriteex
	private static native byte cpiccwriteex(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_writedata, byte[] por_buffer);

	public static byte piccwriteex(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_writedata,
			byte[] por_buffer) {
		// Same signature as piccreadex, so a read and a write can be exchanged without any compile
		// error.
		return cpiccwriteex(byt_verrefer, por_puppwd, byt_endaddrs, byt_kindex,
				byt_writedata, por_buffer);
	}

	// cpiccwriteexfm11rf32
	private static native byte cpiccwriteexfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_writedata, byte[] por_buffer);

	public static byte piccwriteexfm11rf32(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_writedata, byte[] por_buffer) {
		return cpiccwriteexfm11rf32(byt_verrefer, por_puppwd, byt_endaddrs,
				byt_kindex, byt_writedata, por_buffer);
	}

	// piccwriteex3
	private static native byte cpiccwriteex3(byte byt_verrefer,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_writedata);

	public static byte piccwriteex3(byte byt_verrefer, byte byt_endaddrs,
			byte byt_kindex, byte[] byt_writedata) {
		// Like piccreadex3, no password or buffer array is passed; the only array is
		// byt_writedata.
		return cpiccwriteex3(byt_verrefer, byt_endaddrs, byt_kindex,
				byt_writedata);
	}

	// cpiccwriteex1
	private static native byte cpiccwriteex1(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] byt_writedata, byte[] por_buffer, byte[] byt_return);

	public static byte piccwriteex1(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] byt_writedata,
			byte[] por_buffer, byte[] byt_return) {
		return cpiccwriteex1(byt_verrefer, por_puppwd, byt_endaddrs, byt_kindex,
				byt_writedata, por_buffer, byt_return);
	}

	// cpiccreadexul
	private static native byte cpiccreadexul(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_buffer);

	public static byte piccreadexul(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] por_buffer) {
		// This ul pair takes five arguments and no byt_funinit or byt_writedata array, unlike the
		// other ex variants.
		return cpiccreadexul(byt_verrefer, por_puppwd, byt_endaddrs, byt_kindex,
				por_buffer);
	}

	// cpiccwriteexul
	private static native byte cpiccwriteexul(byte byt_verrefer,
			byte[] por_puppwd, byte byt_endaddrs, byte byt_kindex,
			byte[] por_buffer);

	public static byte piccwriteexul(byte byt_verrefer, byte[] por_puppwd,
			byte byt_endaddrs, byte byt_kindex, byte[] por_buffer) {
		return cpiccwriteexul(byt_verrefer, por_puppwd, byt_endaddrs,
				byt_kindex, por_buffer);
	}

	// 15693

	// ciso15693transceive
	private static native byte ciso15693transceive(byte[] por_cmd,
			byte byt_cmd_len, byte[] por_uid, byte[] por_len, byte byt_enable);

	public static byte iso15693transceive(byte[] por_cmd, byte byt_cmd_len,
			byte[] por_uid, byte[] por_len, byte byt_enable) {
		// byt_cmd_len is a byte, so a command longer than 127 bytes needs a (byte) cast and
		// arrives as a negative value; a length of 130 is held in Java as -126.
		return ciso15693transceive(por_cmd, byt_cmd_len, por_uid, por_len,
				byt_enable);
	}

	// ciso15693inventory16
	private static native byte ciso15693inventory16(byte byt_flags,
			byte byt_afi, byte byt_masklen, byte[] por_mavmask, byte[] por_uid,
			byte[] por_len);

	public static byte iso15693inventory16(byte byt_flags, byte byt_afi,
			byte byt_masklen, byte[] por_mavmask, byte[] por_uid, byte[] por_len) {
		// Same as iso15693inventory except for the trailing por_len array, which can receive a
		// length.
		return ciso15693inventory16(byt_flags, byt_afi, byt_masklen,
				por_mavmask, por_uid, por_len);
	}

	// ciso15693iclassreadcsn
	private static native byte ciso15693iclassreadcsn(byte[] por_buffer);

	public static byte iso15693iclassreadcsn(byte[] por_buffer) {
		// One buffer, no length argument; it must be sized by the caller.
		return ciso15693iclassreadcsn(por_buffer);
	}

	// ciso15693Select
	private static native byte ciso15693Select(byte byt_flags, byte[] por_uid);

	public static byte iso15693Select(byte byt_flags, byte[] por_uid) {
		// The flags byte and uid array are forwarded as is, a pair shared by most iso15693 calls
		// here.
		return ciso15693Select(byt_flags, por_uid);
	}

	// ciso15693resettoready
	private static native byte ciso15693resettoready(byte byt_flags,
			byte[] por_uid);

	public static byte iso15693resettoready(byte byt_flags, byte[] por_uid) {
		return ciso15693resettoready(byt_flags, por_uid);
	}

	// ciso15693lockblock
	private static native byte ciso15693lockblock(byte byt_flags,
			byte byt_blocknum, byte[] por_uid);

	public static byte iso15693lockblock(byte byt_flags, byte byt_blocknum,
			byte[] por_uid) {
		return ciso15693lockblock(byt_flags, byt_blocknum, por_uid);
	}

	// ciso15693stayquiet
	private static native byte ciso15693stayquiet(byte byt_flags,
			byte[] por_uid);

	public static byte iso15693stayquiet(byte byt_flags, byte[] por_uid) {
		return ciso15693stayquiet(byt_flags, por_uid);
	}

	// ciso15693inventory
	private static native byte ciso15693inventory(byte byt_flags,
			byte byt_afi, byte byt_masklen, byte[] por_mavmask, byte[] por_uid);

	public static byte iso15693inventory(byte byt_flags, byte byt_afi,
			byte byt_masklen, byte[] por_mavmask, byte[] por_uid) {
		// Takes no length array, so any count of uids found is not returned through this call's
		// arguments.
		return ciso15693inventory(byt_flags, byt_afi, byt_masklen, por_mavmask,
				por_uid);
	}

	// ciso15693readinfo
	private static native byte ciso15693readinfo(byte byt_flags,
			byte[] por_uid, byte[] por_buffer, byte[] por_len);

	public static byte iso15693readinfo(byte byt_flags, byte[] por_uid,
			byte[] por_buffer, byte[] por_len) {
		// The length comes back in por_len[0] as a signed byte; mask with & 0xFF for values above
		// 127.
		return ciso15693readinfo(byt_flags, por_uid, por_buffer, por_len);
	}

	// ciso15693readsecuritystate
	private static native byte ciso15693readsecuritystate(byte byt_flags,
			byte byt_addrs, byte byt_num, byte[] por_uid, byte[] por_buffer,
			byte[] por_len);

	public static byte iso15693readsecuritystate(byte byt_flags,
			byte byt_addrs, byte byt_num, byte[] por_uid, byte[] por_buffer,
			byte[] por_len) {
		// Start address and count are separate bytes, each limited to 127 without a cast.
		return ciso15693readsecuritystate(byt_flags, byt_addrs, byt_num,
				por_uid, por_buffer, por_len);
	}

	// ciso15693writeafi
	private static native byte ciso15693writeafi(byte byt_flags, byte byt_afi,
			byte[] por_uid);

	public static byte iso15693writeafi(byte byt_flags, byte byt_afi,
			byte[] por_uid) {
		// The AFI value is a single byte; writeafi and lockafi share the flags and uid arguments.
		return ciso15693writeafi(byt_flags, byt_afi, por_uid);
	}

	// ciso15693lockafi
	private static native byte ciso15693lockafi(byte byt_flags, byte[] por_uid);

	public static byte iso15693lockafi(byte byt_flags, byte[] por_uid) {
		return ciso15693lockafi(byt_flags, por_uid);
	}

	// ciso15693writedsfid
	private static native byte ciso15693writedsfid(byte byt_flags,
			byte byt_dsfid, byte[] por_uid);

	public static byte iso15693writedsfid(byte byt_flags, byte byt_dsfid,
			byte[] por_uid) {
		// The DSFID is one signed byte, cast from 0x80 upward.
		return ciso15693writedsfid(byt_flags, byt_dsfid, por_uid);
	}

	// ciso15693lockdsfid
	private static native byte ciso15693lockdsfid(byte byt_flags,
			byte[] por_uid);

	public static byte iso15693lockdsfid(byte byt_flags, byte[] por_uid) {
		return ciso15693lockdsfid(byt_flags, por_uid);
	}

	// ciso15693readblock
	private static native byte ciso15693readblock(byte byt_flags,
			byte byt_addrs, byte byt_num, byte[] por_uid, byte[] por_buffer,
			byte[] por_len);

	public static byte iso15693readblock(byte byt_flags, byte byt_addrs,
			byte byt_num, byte[] por_uid, byte[] por_buffer, byte[] por_len) {
		// Reads byt_num blocks from byt_addrs into por_buffer; the length comes back through
		// por_len.
		return ciso15693readblock(byt_flags, byt_addrs, byt_num, por_uid,
				por_buffer, por_len);
	}

	// ciso15693writeblock
	private static native byte ciso15693writeblock(byte byt_flags,
			byte byt_addrs, byte byt_num, byte[] por_uid, byte byt_datalen,
			byte[] por_buffer);

	public static byte iso15693writeblock(byte byt_flags, byte byt_addrs,
			byte byt_num, byte[] por_uid, byte byt_datalen, byte[] por_buffer) {
		// Argument order is flags, address, count, uid, data length, buffer.
		return ciso15693writeblock(byt_flags, byt_addrs, byt_num, por_uid,
				byt_datalen, por_buffer);
	}

	// ciso15693writeex
	private static native byte ciso15693writeex(byte byt_flags,
			byte byt_addrs, byte byt_num, byte byt_datalen, byte[] por_buffer,
			byte[] por_uid);

	public static byte iso15693writeex(byte byt_flags, byte byt_addrs,
			byte byt_num, byte byt_datalen, byte[] por_buffer, byte[] por_uid) {
		// The order here differs from iso15693writeblock: data length and buffer come before uid.
		// Both uid and buffer are byte[], so mixing up the two orders compiles silently.
		return ciso15693writeex(byt_flags, byt_addrs, byt_num, byt_datalen,
				por_buffer, por_uid);
	}

	// ciso15693readex
	private static native byte ciso15693readex(byte byt_flags, byte byt_addrs,
			byte byt_num, byte byt_data, byte[] por_buffer, byte[] por_len);

	public static byte iso15693readex(byte byt_flags, byte byt_addrs,
			byte byt_num, byte byt_data, byte[] por_buffer, byte[] por_len) {
		// byt_data is a single byte, not an array; output goes to por_buffer and por_len.
		return ciso15693readex(byt_flags, byt_addrs, byt_num, byt_data,
				por_buffer, por_len);
	}

	// ciso15693writeuid
	private static native byte ciso15693writeuid(byte byt_flags,
			byte byt_option, byte[] por_uid, byte[] por_buffer);

	public static byte iso15693writeuid(byte byt_flags,
			byte byt_option, byte[] por_uid, byte[] por_buffer) {
		// The option byte sits between flags and uid; both arrays are byte[].
		return ciso15693writeuid(byt_flags, byt_option, por_uid, por_buffer);
	}

	// piccreadsigntag
	private static native byte cpiccreadsigntag(byte[] signature);

	public static byte piccreadsigntag(byte[] signature) {
		// The signature array is filled in place and must be allocated before the call.
		return cpiccreadsigntag(signature);
	}

	// piccgetversionntag
	private static native byte cpiccgetversionntag(byte[] version);

	public static byte piccgetversionntag(byte[] version) {
		return cpiccgetversionntag(version);
	}

	// piccreadcntntag
	private static native byte cpiccreadcntntag(byte[] cnt);

	public static byte piccreadcntntag(byte[] cnt) {
		// The counter array is filled in place; no length is returned.
		return cpiccreadcntntag(cnt);
	}

	// piccauthkeyntag
	private static native byte cpiccauthkeyntag(byte[] key, byte[] pwd);

	public static byte piccauthkeyntag(byte[] key, byte[] pwd) {
		// key and pwd are both byte[] and adjacent, so swapping them compiles silently.
		return cpiccauthkeyntag(key, pwd);
	}

	// piccreadexntag
	private static native byte cpiccreadexntag(byte byt_blocknum,
			byte[] por_blockdata, byte[] pwd, byte pwdnum, byte key,
			byte[] retdata);

	public static byte piccreadexntag(byte byt_blocknum,
			byte[] por_blockdata, byte[] pwd, byte pwdnum, byte key,
			byte[] retdata) {
		// piccreadexntag and piccwriteexntag share a signature, so only the name separates a read
		// from a write.
		return cpiccreadexntag(byt_blocknum, por_blockdata, pwd, pwdnum, key,
				retdata);
	}

	// piccwriteexntag
	private static native byte cpiccwriteexntag(byte byt_blocknum,
			byte[] por_blockdata, byte[] pwd, byte pwdnum, byte key,
			byte[] writedata);

	public static byte piccwriteexntag(byte byt_blocknum,
			byte[] por_blockdata, byte[] pwd, byte pwdnum, byte key,
			byte[] writedata) {
		return cpiccwriteexntag(byt_blocknum, por_blockdata, pwd, pwdnum, key,
				writedata);
	}

	// piccinitntag
	private static native byte cpiccinitntag(byte initnum, byte[] str1,
			byte[] headbuf, byte[] param);

	public static byte piccinitntag(byte initnum, byte[] str1,
			byte[] headbuf, byte[] param) {
		// initnum is a single byte; str1, headbuf and param are all byte[] in a row, so their
		// order must be kept exactly.
		return cpiccinitntag(initnum, str1, headbuf, param);
	}

	// picclockntag
	private static native byte cpicclockntag(byte lockmode, byte[] param);

	public static byte picclockntag(byte lockmode, byte[] param) {
		return cpicclockntag(lockmode, param);
	}

	// piccclearndeftag
	private static native byte cpiccclearndeftag(byte authtype, byte[] uid,
			byte[] param);

	public static byte piccclearndeftag(byte authtype, byte[] uid,
			byte[] param) {
		// piccclearndeftag and piccreadndeftag share one signature; piccwritendeftag adds the
		// ndefbuf array.
		return cpiccclearndeftag(authtype, uid, param);
	}

	// piccreadndeftag
	private static native byte cpiccreadndeftag(byte authtype, byte[] uid,
			byte[] param);

	public static byte piccreadndeftag(byte authtype, byte[] uid,
			byte[] param) {
		return cpiccreadndeftag(authtype, uid, param);
	}

	// piccwritendeftag
	private static native byte cpiccwritendeftag(byte authtype, byte[] uid,
			byte[] param, byte[] ndefbuf);

	public static byte piccwritendeftag(byte authtype, byte[] uid,
			byte[] param, byte[] ndefbuf) {
		return cpiccwritendeftag(authtype, uid, param, ndefbuf);
	}

	// piccpasswordsettingcard
	private static native byte cpiccpasswordsettingcard(byte key,
			byte[] writePwd, byte[] allowPwd);

	public static byte piccpasswordsettingcard(byte key, byte[] writePwd,
			byte[] allowPwd) {
		// writePwd and allowPwd are adjacent byte[] parameters whose order must not be exchanged.
		return cpiccpasswordsettingcard(key, writePwd, allowPwd);
	}

	// piccwriteserial
	private static native byte cpiccwriteserial(byte authmode, byte[] key,
			byte byt_kindex, byte[] newserialno, byte[] param);

	// byt_endaddrs is accepted but not passed to the native call
	public static byte piccwriteserial(byte authmode, byte[] key,
			byte byt_endaddrs, byte byt_kindex, byte[] newserialno,
			byte[] param) {
		return cpiccwriteserial(authmode, key, byt_kindex, newserialno, param);
	}

	// forumtype2readndef
	private static native byte cforumtype2readndeftag(byte authtype,
			byte[] uid, byte[] param);

	public static byte forumtype2readndeftag(byte authtype, byte[] uid,
			byte[] param) {
		return cforumtype2readndeftag(authtype, uid, param);
	}

	// forumtype2writendef
	private static native byte cforumtype2writendeftag(byte authtype,
			byte[] uid, byte[] param);

	public static byte forumtype2writendeftag(byte authtype, byte[] uid,
			byte[] param) {
		// Same signature as forumtype2readndeftag; with no separate data array, any data this call
		// sends can only come from uid or param.
		return cforumtype2writendeftag(authtype, uid, param);
	}

	/**
	 * Returns void, so the result is available only through retData, and no failure status reaches
	 * Java.
	 */
	private static native void ccpucalcmac(byte[] SessionKey, byte[] data,
			int iDataLen, byte[] IV, byte algorithnoflag, byte[] retData);

	public static void cpucalcmac(byte[] SessionKey, byte[] data,
			int iDataLen, byte[] IV, byte algorithnoflag, byte[] retData) {
		ccpucalcmac(SessionKey, data, iDataLen, IV, algorithnoflag, retData);
	}

	/**
	 * Returns void; besides dataLen, the only arrays are key, data and IV, so any output has to
	 * come back through them.
	 */
	private static native void ccpudata3desenc(byte[] key, int keySize,
			byte[] data, byte encode, byte[] IV, int[] dataLen);

	/**
	 * keySize is an int here, while cpurscardkeychg takes a byte keySize.
	 */
	public static void cpudata3desenc(byte[] key, int keySize, byte[] data,
			byte encode, byte[] IV, int[] dataLen) {
		ccpudata3desenc(key, keySize, data, encode, IV, dataLen);
	}

	private static native byte ccpurequest(byte[] commandData, byte[] atqa,
			byte[] uid, byte[] SAK);

	/**
	 * All four arrays must be allocated before the call, since the library can only fill arrays it
	 * is given.
	 */
	public static byte cpurequest(byte[] commandData, byte[] atqa, byte[] uid,
			byte[] SAK) {
		return ccpurequest(commandData, atqa, uid, SAK);
	}

	private static native byte ccpurequestex(byte[] commandData, byte[] atqa,
			byte[] uid, byte[] SAK, byte[] info);

	public static byte cpurequestex(byte[] commandData, byte[] atqa,
			byte[] uid, byte[] SAK, byte[] info) {
		// Same as cpurequest with an extra trailing info array.
		return ccpurequestex(commandData, atqa, uid, SAK, info);
	}

	private static native byte ccpursinit(byte commandData, byte[] atqa,
			byte uid, int SAK);

	public static byte cpursinit(byte commandData, byte[] atqa, byte uid,
			int SAK) {
		// Here uid is a single byte and SAK an int, unlike the byte[] parameters of the same names
		// in cpurequest.
		return ccpursinit(commandData, atqa, uid, SAK);
	}

	private static native byte ccpurscardkeychg(byte[] key, byte keySize,
			byte[] data, byte encode);

	public static byte cpurscardkeychg(byte[] key, byte keySize, byte[] data,
			byte encode) {
		// keySize is a byte, so sizes above 127 would need a cast.
		return ccpurscardkeychg(key, keySize, data, encode);
	}

	private static native byte ccpursfilekeychg(byte key, byte cmmode,
			byte[] rights, byte filetype, byte[] key1, byte key2);

	public static byte cpursfilekeychg(byte key, byte cmmode, byte[] rights,
			byte filetype, byte[] key1, byte key2) {
		// key and key2 are single bytes while key1 is an array; their positions must be kept.
		return ccpursfilekeychg(key, cmmode, rights, filetype, key1, key2);
	}

	private static native byte ccpursfileadds(byte fileno, byte[] key,
			byte cmmode, byte[] rights, byte filetype, int filesize);

	public static byte cpursfileadds(byte fileno, byte[] key, byte cmmode,
			byte[] rights, byte filetype, int filesize) {
		// cpursfileadds and cpursfileadd share an identical signature, so only the name selects
		// the native routine.
		return ccpursfileadds(fileno, key, cmmode, rights, filetype, filesize);
	}

	private static native byte ccpursfileadd(byte fileno, byte[] key,
			byte cmmode, byte[] rights, byte filetype, int filesize);

	public static byte cpursfileadd(byte fileno, byte[] key, byte cmmode,
			byte[] rights, byte filetype, int filesize) {
		return ccpursfileadd(fileno, key, cmmode, rights, filetype, filesize);
	}

	private static native byte ccpursfiledatawrite(byte fileno, byte cmmode,
			byte[] addr, byte keyno, int len, byte[] data, int i);

	public static byte cpursfiledatawrite(byte fileno, byte cmmode,
			byte[] addr, byte keyno, int len, byte[] data, int i) {
		// Datawrite, dataread and datawrites share an identical signature, so a read and a write
		// can be exchanged without any compile error.
		return ccpursfiledatawrite(fileno, cmmode, addr, keyno, len, data, i);
	}

	private static native byte ccpursfiledataread(byte fileno, byte cmmode,
			byte[] addr, byte keyno, int len, byte[] data, int i);

	public static byte cpursfiledataread(byte fileno, byte cmmode, byte[] addr,
			byte keyno, int len, byte[] data, int i) {
		return ccpursfiledataread(fileno, cmmode, addr, keyno, len, data, i);
	}

	private static native byte ccpursfiledatawrites(byte fileno, byte cmmode,
			byte[] addr, byte keyno, int len, byte[] data, int i);

	public static byte cpursfiledatawrites(byte fileno, byte cmmode,
			byte[] addr, byte keyno, int len, byte[] data, int i) {
		return ccpursfiledatawrites(fileno, cmmode, addr, keyno, len, data, i);
	}

	private static native byte ccpurscardclr();

	public static byte cpurscardclr() {
		// No arguments; only a status byte comes back.
		return ccpurscardclr();
	}

	private static native byte ccpurats(byte[] dt, byte[] key, byte[] data);

	public static byte cpurats(byte[] dt, byte[] key, byte[] data) {
		// dt, key and data are all byte[] in a row; order matters and is not checked.
		return ccpurats(dt, key, data);
	}

	private static native void ccpucalcexauthkey(byte[] dt,
			byte[] key, byte commode, byte[] data);

	public static void cpucalcexauthkey(byte[] dt, byte[] key, byte commode,
			byte[] data) {
		// Returns void, so the computed value is available only through the data array.
		ccpucalcexauthkey(dt, key, commode, data);
	}

}
