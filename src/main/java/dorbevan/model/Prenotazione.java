/*
 * Mutable bean pairing one Camera with a start and an end Date, both stored by reference; the
 * controller tests expect overlapping periods on the same Camera to be refused.
 */
package dorbevan.model;

import java.util.Date;

public class Prenotazione {

	private Camera camera;
	private Date dataInizio;
	private Date dataFine;

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public Date getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	public Date getDataFine() {
		return dataFine;
	}

	public void setDataFine(Date dataFine) {
		this.dataFine = dataFine;
	}

}
