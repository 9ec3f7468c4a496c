/*
 * Mutable bean with a name, a seat count and a price; Prenotazione holds a reference to one, and
 * the controller tests edit instances through these setters.
 */
package dorbevan.model;

import java.math.BigDecimal;

public class Camera {

	private String nome;
	private int numeroPosti;
	private BigDecimal prezzo;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getNumeroPosti() {
		return numeroPosti;
	}

	public void setNumeroPosti(int numeroPosti) {
		this.numeroPosti = numeroPosti;
	}

	public BigDecimal getPrezzo() {
		return prezzo;
	}

	public void setPrezzo(BigDecimal prezzo) {
		this.prezzo = prezzo;
	}

}
