/*
 * Converts between a Camera and its name for a selection component, by looking the submitted name
 * up in the list bound to that component.
 */
package dorbevan.managedbeans;

import dorbevan.model.Camera;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.FacesConverter;

@FacesConverter(forClass = Camera.class)
public class CameraConverter implements Converter {

	@SuppressWarnings("unchecked")
	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		// This expects the component's first child to be a UISelectItems whose value is a list of
		// Camera; any other layout fails this cast.
		List<Camera> items = (List<Camera>)((UISelectItems)component.getChildren().get(0)).getValue();
		for(Camera camera: items) {
			// The match is exact and case-sensitive, and the first room with that name is
			// returned.
			if(camera.getNome().equals(value))
				return camera;
		}
		throw new ConverterException("Impossibile convertire "+value);
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if(value instanceof Camera) {
			return ((Camera)value).getNome();
		}
		throw new IllegalArgumentException("Impossibile convertire oggetti "+value.getClass().getCanonicalName());
	}

}
