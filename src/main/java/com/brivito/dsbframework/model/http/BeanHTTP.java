/*
 * Decodes values from a zip entry stream in big-endian order: numeric readers assemble bytes most
 * significant first, and string readers take a length prefix of one, two or four bytes followed by
 * that many two-byte chars. Callers must read fields in exactly the order they were written, since
 * nothing in the stream marks field boundaries.
 */
package com.brivito.dsbframework.model.http;

import java.io.IOException;
import java.util.zip.ZipInputStream;

public class BeanHTTP {
	
	/**
	 * Función que lee una longitud de un byte y luego un String de esa longitud
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un String que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */
	public static String read_stringByte(ZipInputStream zin) throws IOException {

		String cadena = "";
		// Masking turns the signed byte back into 0 to 255; for example byte 0xC8 reads as -56 and
		// becomes length 200.
		int c = read_byte(zin) & 0xff;

		for (int i = 0; i < c; i++) {
			// Each char consumes two bytes, so a length of c reads 2c bytes from the stream.
			cadena += read_char(zin);
		}

		return cadena;
	}

	/**
	 * Función que lee una longitud short y luego un String de esa longitud
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un String que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */

	public static String read_stringShort(ZipInputStream zin) throws IOException {

		String cadena = "";
		// Masking gives an unsigned length; for example bytes 0xFF 0xFE make short -2, which
		// becomes length 65534.
		int c = read_short(zin) & 0xffff;

		for (int i = 0; i < c; i++) {
			cadena += read_char(zin);
		}

		return cadena;
	}

	/**
	 * Función que lee una longitud int y luego un String de esa longitud
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un String que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */

	public static String read_string(ZipInputStream zin) throws IOException {

		String cadena = "";
		// This length is signed; a value with the top bit set is negative, so the loop never runs
		// and the string comes back empty.
		int c = read_integer(zin);

		for (int i = 0; i < c; i++) {
			cadena += read_char(zin);
		}

		return cadena;
	}

	/**
	 * Función que lee un valor byte
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un byte que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */
	public static byte read_byte(ZipInputStream zin) throws IOException {

		// At end of stream read returns -1, which the mask turns into 0xFF, so no end-of-data
		// error is raised by these readers.
		return (byte) (0xff & zin.read());
	}

	/**
	 * Función que lee un valor short
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un short que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */
	public static short read_short(ZipInputStream zin) throws IOException {

		short l = 0;
		l |= (0xff & zin.read());
		// The compound shift works on the int promotion and casts back to short, keeping the low
		// 16 bits; bytes 0x01 0x02 give 0x0102, which is 258.
		l <<= 8;
		l |= (0xff & zin.read());
		return l;
	}

	/**
	 * Función que lee un valor int
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un int que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */

	public static int read_integer(ZipInputStream zin) throws IOException {

		int l = 0;
		l |= (0xff & zin.read());
		l <<= 8;
		l |= (0xff & zin.read());
		l <<= 8;
		l |= (0xff & zin.read());
		l <<= 8;
		l |= (0xff & zin.read());
		return l;
	}

	/**
	 * Función que lee un valor char
	 * 
	 * @param zin
	 *            Stream abierto del archivo
	 * @return Devuelve un char que se encontraba en el archivo
	 * @throws IOException
	 *             Este tipo de excepción se presenta cuando ocurre algún
	 *             problema de lectura del archivo
	 */
	public static char read_char(ZipInputStream zin) throws IOException {

		char c = 0;
		c |= (0xff & zin.read());
		c <<= 8;
		// The first byte is the high half, so bytes 0x00 0x41 give the char 'A'.
		c |= (0xff & zin.read());
		return c;
	}
}
