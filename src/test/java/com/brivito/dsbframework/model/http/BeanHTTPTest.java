/*
 * Tests BeanHTTP's readers for the server's binary format, read from inside a zip entry. Numbers
 * are big-endian, each char is two bytes, and a string is a length of one, two or four bytes
 * followed by that many two-byte chars. The readers must be called in the same order as the fields
 * were written.
 */
package com.brivito.dsbframework.model.http;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class BeanHTTPTest {

	@Test
	public void readsTheServersBinaryFieldsInOrder() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zipped);
		out.putNextEntry(new ZipEntry("data.bin"));
		// Big-endian layout: 0x12, 0x34 reads as the short 0x1234, and 0x00, 0xF1 reads as the
		// char written in the comment. The string lengths are 2, 3 and 4 chars, using one-byte,
		// two-byte and four-byte prefixes.
		out.write(new byte[] {
				0x7F, // byte
				0x12, 0x34, // short
				0x01, 0x02, 0x03, 0x04, // integer
				0x00, (byte) 0xF1, // char ñ
				2, 0, 'H', 0, 'i', // byte length, then chars
				0, 3, 0, 'S', 0, (byte) 0xED, 0, '!', // short length, then chars
				0, 0, 0, 4, 0, 'P', 0, 'e', 0, 'r', 0, (byte) 0xFA }); // integer length, then chars
		out.closeEntry();
		out.close();

		ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zipped.toByteArray()));
		// The stream is positioned at the start of the entry's data before the first read.
		zin.getNextEntry();
		assertEquals(0x7F, BeanHTTP.read_byte(zin));
		assertEquals(0x1234, BeanHTTP.read_short(zin));
		assertEquals(0x01020304, BeanHTTP.read_integer(zin));
		assertEquals('ñ', BeanHTTP.read_char(zin));
		assertEquals("Hi", BeanHTTP.read_stringByte(zin));
		assertEquals("Sí!", BeanHTTP.read_stringShort(zin));
		assertEquals("Perú", BeanHTTP.read_string(zin));
	}

	@Test
	public void lengthsAreReadUnsigned() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zipped);
		out.putNextEntry(new ZipEntry("data.bin"));
		// 0x80 is -128 as a signed byte, so this length only works if the byte is read unsigned,
		// as 128.
		out.write(0x80); // byte length 128, then 128 chars
		for (int i = 0; i < 128; i++) {
			out.write(new byte[] { 0, 'a' });
		}
		out.write(new byte[] { 0, 'z' });
		out.closeEntry();
		out.close();

		ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zipped.toByteArray()));
		zin.getNextEntry();
		assertEquals(128, BeanHTTP.read_stringByte(zin).length());
		// Reading z next proves that exactly 128 chars, that is 256 bytes, were consumed by the
		// string read.
		assertEquals('z', BeanHTTP.read_char(zin));
	}
}
