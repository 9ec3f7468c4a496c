/*
 * Session-held store of rooms and bookings behind the list, room and booking pages. The new and
 * modify methods load the object being edited into camera or prenotazione and return the form
 * view. The save methods then put that object into its list and return the list view, so each save
 * relies on an earlier new or modify call. A booking save checks for overlap first and stays on
 * the form with an error if the room is taken.
 */
package dorbevan.managedbeans;

import dorbevan.model.Camera;
import dorbevan.model.Prenotazione;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

@ManagedBean
@SessionScoped
public class ListController {
	
	
	public List<Camera> getCamere() {
		return camere;
	}

	public List<Prenotazione> getPrenotazioni() {
		return prenotazioni;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public Prenotazione getPrenotazione() {
		return prenotazione;
	}

	public void setPrenotazione(Prenotazione prenotazione) {
		this.prenotazione = prenotazione;
	}

	private List<Camera> camere = new LinkedList<>();
	private List<Prenotazione> prenotazioni = new LinkedList<>();
	private Camera camera = new Camera();
	private Prenotazione prenotazione = new Prenotazione();
	/**
	 * The listed booking being edited, or null for a new one; the overlap check skips it and the
	 * save replaces it.
	 */
	private Prenotazione originale;
	
	public String nuovaCamera() {
		this.setCamera(new Camera());
        return "/views/camera";
    }
	
    /**
     * Binds the listed room itself rather than a copy, so submitted form values change the list
     * entry directly.
     */
    public String modificaCamera(Camera camera) {
    	this.setCamera(camera);
        return "/views/camera";
	}
	
	public void eliminaCamera(Camera camera) {
		this.getCamere().remove(camera);
	}

	public String salvaCamera() {
		Camera daSalvare = this.getCamera();
		if(this.getCamere() == null) {
			this.camere = new LinkedList<>();
		}
		// Removes every room whose name matches without regard to case, so saving "Blu" replaces
		// "blu", and an edited room is taken out before being added again.
		while(this.estraiCamera(daSalvare.getNome())!=null) {
			this.getCamere().remove(this.estraiCamera(daSalvare.getNome()));
		}
		this.getCamere().add(daSalvare);
		this.setCamera(null);
		return "/views/list";
	}

	private Camera estraiCamera(String nome) {
		for (Camera c : this.camere) {
			if(c.getNome().equalsIgnoreCase(nome)) {
				return c;
			}
		}
		return null;
	}
	
	
	public String nuovaPrenotazione() {
		// With originale cleared, the save adds the booking instead of replacing one.
		this.originale = null;
		this.setPrenotazione(new Prenotazione());
        return "/views/prenotazione";
    }
	
    public String modificaPrenotazione(Prenotazione prenotazione) {
    	// The form edits a copy, so a save refused for overlap leaves the listed booking as it was.
    	this.originale = prenotazione;
    	Prenotazione copia = new Prenotazione();
    	copia.setCamera(prenotazione.getCamera());
    	copia.setDataInizio(prenotazione.getDataInizio());
    	copia.setDataFine(prenotazione.getDataFine());
    	this.setPrenotazione(copia);
        return "/views/prenotazione";
	}
	
	public void eliminaPrenotazione(Prenotazione prenotazione) {
		this.getPrenotazioni().remove(prenotazione);
	}
	
	public String salvaPrenotazione() {
		Prenotazione daSalvare = this.getPrenotazione();
		
		if(this.getPrenotazioni() == null) {
			this.prenotazioni = new LinkedList<>();
		}
		
		if(!(this.verificaDisponibilita(daSalvare))) {
			FacesContext.getCurrentInstance().addMessage(
	                null,new FacesMessage(FacesMessage.SEVERITY_ERROR,
	                		"Errore, la stanza non è disponibile nel periodo indicato",""));
			// A null outcome keeps the user on the booking form, where the message is shown.
			return null;
		}
		
		// For an edit, the copy takes the original's place at the end of the list.
		if(this.prenotazioni.contains(this.originale)) {
			this.getPrenotazioni().remove(this.originale);
		}
		this.getPrenotazioni().add(daSalvare);
		this.setPrenotazione(new Prenotazione());
		return "/views/list";
	}

	public void validatePrezzo(FacesContext context, UIComponent component, Object enteredValue) throws ValidatorException {
		BigDecimal prezzo = (BigDecimal)enteredValue;
		// intValue truncates, so 51.80 becomes 51 and fails, while 50.99 becomes 50 and passes.
		if(prezzo.intValue()%2!=0){
			throw new ValidatorException(new FacesMessage("Errore di validazione: la parte intera del prezzo deve essere pari"));
		}
		
	}
	
	// true if no other booking of the same room overlaps the requested period
	private boolean verificaDisponibilita(Prenotazione daSalvare) {
		boolean intersezione = false;
		for (Prenotazione pre : this.prenotazioni) {
			// Periods overlap when neither one ends before the other starts, and the bounds are
			// inclusive, so a booking that ends on day 10 clashes with one that starts on day 10.
			if(pre != this.originale && (pre.getCamera().equals(daSalvare.getCamera())) &&
			(!pre.getDataFine().before(daSalvare.getDataInizio()) && !pre.getDataInizio().after(daSalvare.getDataFine()))) {
					intersezione = true;
			}
		}
		return !intersezione;
	}
	
}
