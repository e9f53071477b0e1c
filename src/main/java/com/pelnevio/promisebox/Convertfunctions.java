/*
 * Maps a three-character book code read from the database to a position in the book-name array
 * that PromiseboxActivity and TelaWidget index with. Codes run from 01 to 86 with a letter suffix,
 * and each maps to its number minus one.
 */
package com.pelnevio.promisebox;

public class Convertfunctions {
	// Converte o código do livro (ex.: "01O") no índice do array de nomes dos livros.
	public static int getIndexBible(String animal) {
	// A code that matches nothing keeps this 0, the same index as "01O", so an unknown code still
	// yields a valid array position.
	int output = 0;
    // contentEquals is exact and case-sensitive with no trimming, so "01o" or " 01O" is unknown
    // and gives 0. A null argument throws NullPointerException here.
    if (animal.contentEquals("01O")) output = 0;
    if (animal.contentEquals("02O")) output = 1;
    if (animal.contentEquals("03O")) output = 2;
    if (animal.contentEquals("04O")) output = 3;
    if (animal.contentEquals("05O")) output = 4;
    if (animal.contentEquals("06O")) output = 5;
    if (animal.contentEquals("07O")) output = 6;
    if (animal.contentEquals("08O")) output = 7;
    if (animal.contentEquals("09O")) output = 8;
    if (animal.contentEquals("10O")) output = 9;
    if (animal.contentEquals("11O")) output = 10;
    if (animal.contentEquals("12O")) output = 11;
    if (animal.contentEquals("13O")) output = 12;
    if (animal.contentEquals("14O")) output = 13;
    if (animal.contentEquals("15O")) output = 14;
    if (animal.contentEquals("16O")) output = 15;
    if (animal.contentEquals("17O")) output = 16;
    if (animal.contentEquals("18O")) output = 17;
    if (animal.contentEquals("19O")) output = 18;
    if (animal.contentEquals("20O")) output = 19;
    if (animal.contentEquals("21O")) output = 20;
    if (animal.contentEquals("22O")) output = 21;
    if (animal.contentEquals("23O")) output = 22;
    if (animal.contentEquals("24O")) output = 23;
    if (animal.contentEquals("25O")) output = 24;
    if (animal.contentEquals("26O")) output = 25;
    if (animal.contentEquals("27O")) output = 26;
    if (animal.contentEquals("28O")) output = 27;
    if (animal.contentEquals("29O")) output = 28;
    if (animal.contentEquals("30O")) output = 29;
    if (animal.contentEquals("31O")) output = 30;
    if (animal.contentEquals("32O")) output = 31;
    if (animal.contentEquals("33O")) output = 32;
    if (animal.contentEquals("34O")) output = 33;
    if (animal.contentEquals("35O")) output = 34;
    if (animal.contentEquals("36O")) output = 35;
    if (animal.contentEquals("37O")) output = 36;
    if (animal.contentEquals("38O")) output = 37;
    if (animal.contentEquals("39O")) output = 38;
    // From 40 the suffix changes to N, and from 67 to A. The suffix is part of the exact match, so
    // "40O" matches nothing and yields 0.
    if (animal.contentEquals("40N")) output = 39;
    if (animal.contentEquals("41N")) output = 40;
    if (animal.contentEquals("42N")) output = 41;
    if (animal.contentEquals("43N")) output = 42;
    if (animal.contentEquals("44N")) output = 43;
    if (animal.contentEquals("45N")) output = 44;
    if (animal.contentEquals("46N")) output = 45;
    if (animal.contentEquals("47N")) output = 46;
    if (animal.contentEquals("48N")) output = 47;
    if (animal.contentEquals("49N")) output = 48;
    if (animal.contentEquals("50N")) output = 49;
    if (animal.contentEquals("51N")) output = 50;
    if (animal.contentEquals("52N")) output = 51;
    if (animal.contentEquals("53N")) output = 52;
    if (animal.contentEquals("54N")) output = 53;
    if (animal.contentEquals("55N")) output = 54;
    if (animal.contentEquals("56N")) output = 55;
    if (animal.contentEquals("57N")) output = 56;
    if (animal.contentEquals("58N")) output = 57;
    if (animal.contentEquals("59N")) output = 58;
    if (animal.contentEquals("60N")) output = 59;
    if (animal.contentEquals("61N")) output = 60;
    if (animal.contentEquals("62N")) output = 61;
    if (animal.contentEquals("63N")) output = 62;
    if (animal.contentEquals("64N")) output = 63;
    if (animal.contentEquals("65N")) output = 64;
    if (animal.contentEquals("66N")) output = 65;
    if (animal.contentEquals("67A")) output = 66;
    if (animal.contentEquals("68A")) output = 67;
    if (animal.contentEquals("69A")) output = 68;
    if (animal.contentEquals("70A")) output = 69;
    if (animal.contentEquals("71A")) output = 70;
    if (animal.contentEquals("72A")) output = 71;
    if (animal.contentEquals("73A")) output = 72;
    if (animal.contentEquals("74A")) output = 73;
    if (animal.contentEquals("75A")) output = 74;
    if (animal.contentEquals("76A")) output = 75;
    if (animal.contentEquals("77A")) output = 76;
    if (animal.contentEquals("78A")) output = 77;
    if (animal.contentEquals("79A")) output = 78;
    if (animal.contentEquals("80A")) output = 79;
    if (animal.contentEquals("81A")) output = 80;
    if (animal.contentEquals("82A")) output = 81;
    if (animal.contentEquals("83A")) output = 82;
    if (animal.contentEquals("84A")) output = 83;
    if (animal.contentEquals("85A")) output = 84;
    // 86A gives 85, the highest index, so the names array must hold at least 86 entries for every
    // code to resolve.
    if (animal.contentEquals("86A")) output = 85;
    
    /* the return value */
    return(output);
	}
	
}
